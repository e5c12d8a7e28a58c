/*
 * Add-friend screen. The search button sends the query text to ToolSeverUtils.callIMService with
 * this activity as the callback. The reply's "data" array replaces the FriendChildren list behind
 * AddFriendAdapter, and an empty result shows the empty-state text. Server errors toast their
 * message, and network failures toast a fixed text. When a returning screen reports RESULT_OK with
 * a "position", that row's friend state becomes 2 and the list is redrawn.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.work.checklist.search.view.SearchView;
import com.zenbevia.work.report.model.FriendChildren;
import com.zenbevia.work.report.utils.ToolSeverUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友：按姓名或手机号搜索院内联系人，每行显示与对方的好友关系和“添加”按钮；
 * 发出申请（请求码 110）后该行显示“等待验证”
 */
public class NewFriendActivity extends BaseActivity implements RequestInterface {
    /**
     * Request code for the search call; the callbacks receive it as requestCode but do not branch
     * on it.
     */
    private static final int SEARCH = 0x110;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and never replaced.
     */
    private final List<FriendChildren> list = new ArrayList<>();
    private AddFriendAdapter adapter;
    private SearchView mSearchView;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_friend_activity);
        mSearchView = findView(R.id.search_view);
        tvEmpty = findView(R.id.tv);
        ListView listView = findView(R.id.auto_list);
        mSearchView.init(this);
        mSearchView.setEtSearchHint("按姓名或手机号码搜索");
        mSearchView.setBtnSearchOnClickListener(v -> search());
        adapter = new AddFriendAdapter(this, list);
        listView.setAdapter(adapter);
    }

    private void search() {
        // Blank, whitespace-only or "null" text returns before the dialog is shown, so no dialog
        // is left open without a request.
        if (AbStrUtil.isEmpty(mSearchView.getEtSearch())) {
            return;
        }
        showprocessdialog();
        ToolSeverUtils.getInstace().callIMService(mSearchView.getEtSearch(), 1, SEARCH, this);
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject obj) {
        dismissdialog();
        // Old results are dropped even when the reply has no data array, which leaves the list
        // empty and shows the empty text.
        list.clear();
        if (obj.optJSONArray("data") != null) {
            list.addAll(GsonUtils.getList(obj.optJSONArray("data").toString(), FriendChildren.class));
        }
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestErro(String msg, int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a result for request code 110 that carries a "position" extra; the row at
        // that index gets friend state 2.
        if (requestCode == 110 && resultCode == RESULT_OK && data.hasExtra("position")) {
            list.get(data.getIntExtra("position", 0)).setIsTxFriend(2);
            adapter.notifyDataSetChanged();
        }
    }
}
