/*
 * Profile screen that shows a display name and an account line for the object passed as "content".
 * A ContactItemBean supplies its id and a name, preferring the remark over the nickname. Anything
 * else is read as a ChatInfo. When no name is found, the id is shown in its place.
 */
package com.zenbevia.tencent.im.contact;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.view.CommonTopView;

import java.io.Serializable;

/**
 * 详细资料：显示传入 "content"（联系人 ContactItemBean 或会话 ChatInfo）的名字与帐号
 */
public class FriendProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_profile_activity);
        CommonTopView topView = findView(R.id.topView);
        topView.setTitle("详细资料");
        topView.init(this);
        Serializable content = getIntent().getSerializableExtra("content");
        String id;
        String name;
        if (content instanceof ContactItemBean) {
            ContactItemBean contact = (ContactItemBean) content;
            id = contact.getId();
            name = !AbStrUtil.isEmpty(contact.getRemark()) ? contact.getRemark() : contact.getNickname();
        } else {
            // Every object that is not a ContactItemBean is cast to ChatInfo, so callers must pass
            // one of these two types.
            ChatInfo chatInfo = (ChatInfo) content;
            id = chatInfo.getId();
            name = chatInfo.getChatName();
        }
        ((TextView) findView(R.id.tv_name)).setText(AbStrUtil.isEmpty(name) ? id : name);
        ((TextView) findView(R.id.tv_id)).setText("帐号：" + id);
    }
}
