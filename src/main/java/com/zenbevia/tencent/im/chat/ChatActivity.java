/*
 * Chat screen that puts the name from the ChatInfo in the "chatInfo" extra into its title.
 * GroupListActivity and OfflineMessageDispatcher both start it this way.
 */
package com.zenbevia.tencent.im.chat;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;

/**
 * 聊天页：显示传入的会话
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        TextView title = findView(R.id.tv_title);
        // Without the extra, the title keeps its layout text.
        if (chatInfo != null) {
            title.setText(chatInfo.getChatName());
        }
    }
}
