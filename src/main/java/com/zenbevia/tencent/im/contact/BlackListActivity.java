/*
 * Shows the IM blacklist in a contact list view. The title bar shows the blacklist title on the
 * left, finishes the screen on a left tap and hides its right group. Tapping an entry opens
 * FriendProfileActivity with the tapped ContactItemBean under "content". The list is loaded in
 * onResume rather than onCreate, so it reloads each time the screen comes back to the front, such
 * as after returning from a profile.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.BaseActivity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public class BlackListActivity extends BaseActivity {

    private TitleBarLayout mTitleBar;
    private ContactListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_blacklist_activity);
        // init looks up views in the layout, so it must run after setContentView.
        init();
    }

    private void init() {
        mTitleBar = (TitleBarLayout) findViewById(R.id.black_list_titlebar);
        mTitleBar.setTitle(getResources().getString(R.string.blacklist), ITitleBarLayout.POSITION.LEFT);
        mTitleBar.setOnLeftClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTitleBar.getRightGroup().setVisibility(View.GONE);
        mListView = (ContactListView) findViewById(R.id.black_list);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                Intent intent = new Intent(BlackListActivity.this, FriendProfileActivity.class);
                intent.putExtra("content", contact);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDataSource();
    }

    public void loadDataSource() {
        // Asks the list view to load its data from the BLACK_LIST source.
        mListView.loadDataSource(ContactListView.DataSource.BLACK_LIST);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
