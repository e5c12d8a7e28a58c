/*
 * Friend picker for a group. mMembers starts with the members of the GroupInfo passed as
 * "groupInfo" and goes to the ContactListView. It then grows or shrinks as friends are checked or
 * unchecked. The search row sends the loaded friends and the current members to
 * SeacherFriendActivity and takes back its "members" list as the new selection. The right button
 * returns mMembers as "selList" with RESULT_OK; the left one finishes without setting a result.
 */
package com.zenbevia.tencent.im.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.BaseActivity;
import com.zenbevia.tencent.im.contact.SeacherFriendActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 从好友中选群成员：传入 "groupInfo" 的成员为已选（不可改的锁定），“确定”返回全部成员 "selList"
 */
public class StartGroupChatActivity extends BaseActivity {
    private static final int SEARCH_FRIEND = 1;
    private ContactListView mContactListView;
    private List<GroupMemberInfo> mMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_start_c2c_chat_activity);
        // The extras and "groupInfo" must be present; nothing here handles their absence.
        GroupInfo groupInfo = (GroupInfo) getIntent().getExtras().getSerializable("groupInfo");
        mMembers.addAll(groupInfo.getMemberDetails());

        TitleBarLayout titleBar = findViewById(R.id.start_c2c_chat_title);
        titleBar.setTitle("取消", ITitleBarLayout.POSITION.LEFT);
        titleBar.setTitle("选择好友", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(v -> finish());
        titleBar.setOnRightClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selList", (Serializable) mMembers);
            setResult(RESULT_OK, intent);
            finish();
        });

        mContactListView = findViewById(R.id.contact_list_view);
        mContactListView.setMembers(mMembers);
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                // Only the account is set before the branch, so an entry built for removal carries
                // no name or icon.
                GroupMemberInfo member = new GroupMemberInfo();
                member.setAccount(contact.getId());
                if (selected) {
                    member.setNickName(contact.getNickname());
                    member.setIconUrl(contact.getAvatarurl());
                    mMembers.add(member);
                } else {
                    // List.remove finds its match through GroupMemberInfo.equals against this
                    // account-only object.
                    mMembers.remove(member);
                }
            }
        });
        findViewById(R.id.ll_search_check).setOnClickListener(v -> {
            Intent intent = new Intent(this, SeacherFriendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) mContactListView.getGroupData());
            // The current selection goes along so the search screen can show and change it.
            bundle.putSerializable("members", (Serializable) mMembers);
            intent.putExtras(bundle);
            startActivityForResult(intent, SEARCH_FRIEND);
        });
        mContactListView.loadDataSource(ContactListView.DataSource.FRIEND_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_FRIEND && resultCode == RESULT_OK) {
            // Replaces the whole selection with the list the search screen returned, then hands
            // that list to the contact view.
            mMembers = (List<GroupMemberInfo>) data.getExtras().getSerializable("members");
            mContactListView.setMembers(mMembers);
        }
    }
}
