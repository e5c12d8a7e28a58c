/*
 * Group invitation screen opened with a QrCodeBean extra. It shows the group name, asks the server
 * for the group's hospital info, and on tap adds the logged-in user to the group. The
 * GROUP_COMINFO_SUCCES reply decides whether the group is limited to one hospital by setting isAdd
 * and comId; isAdd() then checks the user's stored hospital, sign status and state before
 * addGroupMember is sent. The ADD_SUCCES reply closes this screen and opens the group chat.
 */
package com.zenbevia.acaide.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevia.base.BaseServerActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.QrCodeBean;
import com.zenbevia.work.report.utils.ToolSeverUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.group.member.MemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddGroupActivity extends BaseServerActivity implements View.OnClickListener {
    TextView name;
    CommonTopView topView;
    Button btnAdd;
    ConversationIconView conversationIcon;
    QrCodeBean bean;
    /**
     * Request codes used to tell the two server replies apart.
     */
    private static final int ADD_SUCCES = 7;
    private static final int GROUP_COMINFO_SUCCES = 8;
    /**
     * True only when the server returned a non-empty hospital id for the group; the isAdd() method
     * reads it.
     */
    boolean isAdd;
    int comId;
    TextView tvComName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invister);
        initView();
    }

    private void initView() {
        // The "data" extra is required; its content serves as the group id for every request and
        // for the chat.
        bean = (QrCodeBean) getIntent().getExtras().getSerializable("data");
        ToolSeverUtils.getInstace().getGroupComInfo(bean.getContent(), GROUP_COMINFO_SUCCES, this);
        topView = findView(R.id.topView);
        btnAdd = findView(R.id.btn_add);
        conversationIcon = findView(R.id.conversation_icon);
        name = findView(R.id.name);
        tvComName = findView(R.id.tv_com_name);
        name.setText(bean.getGroupName());
        topView.setLefttext("关闭");
        topView.setLeftImagvisibility(View.GONE);
        topView.init(this);
        btnAdd.setOnClickListener(this);
    }

    //IM群聊，群头像
    private void setConversationIcon(String avatar) {
        if (AbStrUtil.isEmpty(avatar)) {
            return;
        }
        // A limit of -1 keeps trailing empty parts, so "a,,b," gives four entries; empty parts
        // become "" so each icon keeps its position.
        String[] avas = avatar.split(",", -1);
        List<Object> icon = new ArrayList<>();
        for (String ava : avas) {
            if (AbStrUtil.isEmpty(ava)) {
                icon.add("");
            } else {
                icon.add(WebUrl.FULL_PIC + ava);
            }
        }
        conversationIcon.setIconUrls(icon);
    }

    @Override
    public void onRequestSucesss(int reqCode, JSONObject result) {
        // The base class handles the reply first, then this screen acts on its own codes.
        super.onRequestSucesss(reqCode, result);
        if (reqCode == ADD_SUCCES) {
            // Finishing first drops the invite screen, so going back from the chat does not return
            // here.
            finish();
            startChatActivity();
        } else if (reqCode == GROUP_COMINFO_SUCCES) {
            JSONObject jsonObject = result.optJSONObject("data");
            // An empty id means the group has no hospital limit: the notice row stays hidden and
            // isAdd stays false, but the avatar is still set.
            if (!AbStrUtil.isEmpty(jsonObject.optString("id"))) {
                findView(R.id.ll_gk_type).setVisibility(View.VISIBLE);
                tvComName.setText("· " + "非" + jsonObject.optString("comName") + "用户禁止加入群聊");
                comId = jsonObject.optInt("id");
                isAdd = true;
            }
            setConversationIcon(jsonObject.optString("avatar"));
        }
    }


    private void startChatActivity() {
        ChatInfo chatInfo = new ChatInfo();
        // Type 2 opens a group chat whose id is the QR content.
        chatInfo.setType(2);//群聊
        chatInfo.setChatName(bean.getGroupName());
        chatInfo.setId(bean.getContent());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                if (isAdd()) {
                    showprocessdialog();
                    ToolSeverUtils instace = ToolSeverUtils.getInstace();
                    List<MemberInfo> list = new ArrayList<>();
                    // The member list holds only the current user, by stored username.
                    list.add(new MemberInfo(tools.getValue("username")));
                    instace.addGroupMember(bean.getContent(), list, ADD_SUCCES, this);
                } else {
                    ToastUtils.showToast(this,"加群失败，请确认个人或所在医院是否符合要求");
                }
                break;
        }
    }

    //检查是否符合要求
    private boolean isAdd() {
        // Groups without a hospital limit always pass.
        if (!isAdd) {
            return true;
        }
        int state = AbStrUtil.getNotNullInt(MyAppliaction.getTools().getValue("state"));
        int hosId = AbStrUtil.getNotNullInt(MyAppliaction.getTools().getValue("hospital"));
        // Passes only when the hospitals match, isSign is 1 and state is 1 or 6; e.g. comId 12,
        // hospital 12, isSign 1, state 6 passes, while state 2 fails.
        if (comId != hosId || MyAppliaction.getTools().getValue_int("isSign") != 1 || (state != 1 && state != 6)) {
            return false;
        } else {
            return true;
        }
    }
}
