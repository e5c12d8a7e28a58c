/*
 * Lists the user's groups in a TUIKit ContactListView. Tapping a group builds a group-type
 * ChatInfo from its id and nickname and opens ChatActivity. The search row passes the groups
 * already loaded to SeacherFriendActivity with group_type 1. Loading happens in onResume, so
 * groups joined or left elsewhere appear when the user returns to this screen.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.BaseActivity;
import com.zenbevia.tencent.im.chat.ChatActivity;

import java.io.Serializable;

/**
 * 我的群聊：点群进入群聊，搜索行按群名搜索
 */
public class GroupListActivity extends BaseActivity {
    private ContactListView mContactListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_start_c2c_chat_activity);
        TitleBarLayout titleBar = findViewById(R.id.start_c2c_chat_title);
        titleBar.setTitle("返回", ITitleBarLayout.POSITION.LEFT);
        titleBar.setTitle("我的群聊", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(v -> finish());
        mContactListView = findViewById(R.id.contact_list_view);
        mContactListView.setSingleSelectMode(true);
        mContactListView.setOnItemClickListener((position, contact) -> {
            ChatInfo chatInfo = new ChatInfo();
            // Group type makes the conversation a group chat, so the id set next is read as a
            // group id rather than a user id.
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            chatInfo.setId(contact.getId());
            chatInfo.setChatName(contact.getNickname());
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            startActivity(intent);
        });
        findViewById(R.id.ll_search_check).setOnClickListener(v -> {
            Intent intent = new Intent(this, SeacherFriendActivity.class);
            Bundle bundle = new Bundle();
            // Hands over the groups the list has loaded so far, cast to Serializable so the Bundle
            // can carry them.
            bundle.putSerializable("data", (Serializable) mContactListView.getGroupData());
            intent.putExtras(bundle);
            // Flag read by SeacherFriendActivity; this screen always passes 1.
            intent.putExtra("group_type", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just once, so the list is refreshed each
        // time.
        mContactListView.loadDataSource(ContactListView.DataSource.GROUP_LIST);
    }
}
