/*
 * Shows the user's friend list. The title bar offers back, an "add friend" action that opens
 * NewFriendActivity, and a search row that opens SeacherFriendActivity with the list's current
 * grouped data. Tapping a friend opens FriendProfileActivity with that contact. The list is loaded
 * from the friend data source on every onResume, so changes made on screens opened from here show
 * up on return.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.BaseActivity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.io.Serializable;

// 我的好友页
public class FriendActivity extends BaseActivity {

    private static final String TAG = FriendActivity.class.getSimpleName();

    private ContactListView mContactListView;

    private TitleBarLayout mTitleBar;

    private LinearLayout ll_search_check;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_start_c2c_chat_activity);

        mTitleBar = findViewById(R.id.start_c2c_chat_title);
        ll_search_check = findViewById(R.id.ll_search_check);
        // Text is set for the left, middle and right title positions, and the right icon is hidden
        // so only the "添加好友" text shows there.
        mTitleBar.setTitle("返回", ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setTitle("我的好友", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle("添加好友", ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendActivity.this, NewFriendActivity.class);
                startActivity(intent);
            }
        });

        // This listener reads mContactListView only when tapped; by then the view has been
        // assigned below.
        ll_search_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendActivity.this, SeacherFriendActivity.class);
                Bundle bundle = new Bundle();
                // The list's grouped data is cast to Serializable so it can go into the bundle for
                // the search screen, under request code 118.
                bundle.putSerializable("data", (Serializable) mContactListView.getGroupData());
                intent.putExtras(bundle);
                startActivityForResult(intent, 118);
            }
        });

        mContactListView = findViewById(R.id.contact_list_view);
        // Single-select mode is set before the item click listener is attached.
        mContactListView.setSingleSelectMode(true);
        mContactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                Intent intent = new Intent(FriendActivity.this, FriendProfileActivity.class);
                // The tapped ContactItemBean is passed whole under "content".
                intent.putExtra("content", contact);
                startActivity(intent);
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 加载好友列表
        mContactListView.loadDataSource(ContactListView.DataSource.FRIEND_LIST);
    }

}
