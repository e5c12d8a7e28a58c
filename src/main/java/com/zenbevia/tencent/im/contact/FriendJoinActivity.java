/*
 * Sends a friend request with a message the user types. initDate takes the target either from a
 * "userName" extra or from a serialized FriendChildren under "data" together with an optional
 * "position". Tapping btn_chat wraps the user name, the message and a fixed source tag in a
 * FriendItem and sends it through ToolSeverUtils under request code 288. On success the screen
 * returns RESULT_OK with the message text, plus the position if one was given, so the caller can
 * update that row.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbevia.base.BaseFragmentActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtil;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.view.EditTextSheetXz;
import com.zenbevia.vo.FriendItem;
import com.zenbevia.work.report.model.FriendChildren;
import com.zenbevia.work.report.utils.ToolSeverUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 加我为好友 的地方
 */
public class FriendJoinActivity extends BaseFragmentActivity implements RequestInterface, View.OnClickListener {

    ToolSeverUtils utils;

    public static final int SEARCH_COMPANY = 0x120;

    CommonTopView add_friend_titlebar;

    EditTextSheetXz etJoin;

    private TextView btnChat;

    FriendChildren bean;
    /**
     * -1 means no list position was supplied; the position is put into the result only when it is
     * 0 or more.
     */
    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_join_activity);
        initView();
        initDate();
    }

    public void initView() {
        utils = ToolSeverUtils.getInstace();
        etJoin = findView(R.id.et_join);

        btnChat = findView(R.id.btn_chat);

        add_friend_titlebar = findView(R.id.add_friend_titlebar);
        add_friend_titlebar.init(this);
    }


    public void initDate() {
        // A "userName" extra takes priority. Without it, the extras are expected to hold a
        // FriendChildren under "data".
        if (getIntent().hasExtra("userName")) {
            bean = new FriendChildren();
            bean.setUserName(getIntent().getStringExtra("userName"));
        } else {
            Bundle bundle = getIntent().getExtras();
            bean = (FriendChildren) bundle.getSerializable("data");
            position = bundle.getInt("position", -1);
        }

        btnChat.setOnClickListener(this);

    }

    /**
     * matches() requires the whole string to fit [0-9]*, so "123" gives true and "12a" gives
     * false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        switch (requestCode) {
            // 288 is the request code that onClick passes to AddFriend.
            case 288:
                //发送成功
                ToastUtil.showMessage("已发送");
                Intent intent = new Intent();
                if (position >= 0) {
                    intent.putExtra("position", position);
                }
                // The message is read again from the input field when the response arrives.
                intent.putExtra("join_text", etJoin.getText().toString());
                //数据放 intent中
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }



    @Override
    public void onRequestErro(String data, int requestCode) {
        dismissdialog();
        // Shows the message text passed back with the failed request.
        ToastUtil.showMessage(data);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtil.showMessage("亲,您的网络不顺畅哦!");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_chat) {
            // The progress dialog is shown before the request; each RequestInterface callback
            // dismisses it.
            showprocessdialog();
            List<FriendItem> list = new ArrayList<>();
            // getNotNullStr guards the typed message; "AddSource_Type_Android" is the fixed source
            // tag sent with every request.
            list.add(new FriendItem(bean.getUserName(), AbStrUtil.getNotNullStr(etJoin.getText().toString()), "AddSource_Type_Android"));
            utils.AddFriend(list, 288, this);
        }

    }

}
