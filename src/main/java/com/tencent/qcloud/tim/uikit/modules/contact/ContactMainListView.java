/*
 * Shows two stacked lists: mData holds fixed entry rows (friends, groups, organization and
 * similar) backed by ContactMainAdapter and SuspensionDecoration, and dataSource holds
 * conversations backed by CommonAdapter, which carry selection state. loadDataSource and
 * loadDataSelectSource rebuild the fixed rows on the spot and then call
 * ConversationManagerKit.loadContact. When that call succeeds, the returned list replaces
 * dataSource and setDataSource2 marks which conversations match the given group members before
 * handing the list to the adapter. Listeners for the two lists are set separately:
 * setOnItemClickListener is for the fixed rows, while setOnItemClickListener2 and
 * setOnSelectChangeListener are for the conversations.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ListUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表，联系人点击或长按点击功能已默认设置
 */
public class ContactMainListView extends LinearLayout {

    private RecyclerView myList;
    private ProgressBar mContactLoadingBar;
    private CustomLinearLayoutManager mManager, mContactManager;
    private ContactMainAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * The same list object is given to the adapter and to the decoration in init. The load methods
     * clear and refill it in place and then call notifyDataSetChanged, while setDataSource swaps
     * in a new list and passes it to both again.
     */
    private List<ContactItemBean> mData = new ArrayList<>();
    /**
     * Replaced as a whole by the provider's list each time loadContact succeeds, so the list given
     * to CommonAdapter in init is only the starting value.
     */
    private List<ConversationInfo> dataSource = new ArrayList<>();
    private RecyclerView contactList;
    private CommonAdapter adapter;

    public ContactMainListView(Context context) {
        super(context);
        init();
    }

    public ContactMainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactMainListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.contact_main_list, this);

        myList = findViewById(R.id.my_list);
        mManager = new CustomLinearLayoutManager(getContext());
        myList.setLayoutManager(mManager);
        mAdapter = new ContactMainAdapter(mData);
        myList.setAdapter(mAdapter);
        mDecoration = new SuspensionDecoration(getContext(), mData);
        myList.addItemDecoration(mDecoration);

        contactList = findViewById(R.id.contact_list);
        mContactManager = new CustomLinearLayoutManager(getContext());
        contactList.setLayoutManager(mContactManager);
        adapter = new CommonAdapter(dataSource);
        contactList.setAdapter(adapter);

        mContactLoadingBar = findViewById(R.id.contact_loading_bar);
    }

    /**
     * 获取列表适配器
     *
     * @return 列表适配器
     */
    public ContactMainAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * 设置联系人列表
     *
     * @param data
     */
    public void setDataSource(List<ContactItemBean> data) {

        // Data given here is already complete, so the loading bar is hidden right away.
        mContactLoadingBar.setVisibility(GONE);
        mData = data;
        mAdapter.setDataSource(mData);
        mDecoration.setDatas(mData);//同步悬停分组所用的数据
    }

    /**
     * 设置联系人选择listener
     *
     */
    public void setOnSelectChangeListener(OnSelectChangedListener onSelectChangedListener) {
        adapter.setOnSelectChangedListener(onSelectChangedListener);
    }

    /**
     * 设置联系人点击和长按点击监听器
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(ContactListView.OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }


    /**
     * 设置联系人点击和长按点击监听器
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener2(OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }


    public void loadDataSelectSource(List<GroupMemberInfo> members, int isAuth, int gkType) {
        mContactLoadingBar.setVisibility(VISIBLE);
        mData.clear();
        // The friend row is added in every mode except gkType 1.
        if (gkType != 1) {
            mData.add((ContactItemBean) new ContactItemBean(getResources().getString(R.string.friend)).setTop(true).setBaseIndexTag("↑"));
        }
        // For example, isAuth 6 with gkType 1 leaves only the organization row, while isAuth 0
        // with gkType 0 leaves only the friend row.
        if (isAuth == 1|| isAuth == 6) {
            mData.add((ContactItemBean) new ContactItemBean(getResources().getString(R.string.organization)).setTop(true).setBaseIndexTag("↑"));
        }
        mContactLoadingBar.setVisibility(GONE);
        // Conversations are fetched only when gkType is not 1. In mode 1 the lower list keeps
        // whatever dataSource it already held.
        if (gkType != 1) {
            loadConversation(members);
        }

        if (gkType == 1){
            // In picker mode 1 the view with id cy is hidden as well.
            findViewById(R.id.cy).setVisibility(GONE);
        }
        // Needed because mData was changed in place rather than passed through setDataSource.
        mAdapter.notifyDataSetChanged();
    }


    public void loadDataSource(int isAuth) {
        mContactLoadingBar.setVisibility(VISIBLE);
        mData.clear();
        // The three fixed rows always come first, in the order new friend, friend, group. An
        // organization row follows only when isAuth is 1 or 6. Each row is flagged as top and
        // tagged ↑.
        mData.add((ContactItemBean) new ContactItemBean(getResources().getString(R.string.new_friend)).setTop(true).setBaseIndexTag("↑"));
        mData.add((ContactItemBean) new ContactItemBean(getResources().getString(R.string.friend)).setTop(true).setBaseIndexTag("↑"));
        mData.add((ContactItemBean) new ContactItemBean(getResources().getString(R.string.group)).setTop(true).setBaseIndexTag("↑"));
        if (isAuth == 1|| isAuth == 6) {
            mData.add((ContactItemBean) new ContactItemBean(getResources().getString(R.string.organization)).setTop(true).setBaseIndexTag("↑"));
        }
        // Conversations arrive later through the loadContact callback, so this method does not
        // wait for them before notifying the top adapter.
        loadConversation();
        mContactLoadingBar.setVisibility(GONE);
        mAdapter.notifyDataSetChanged();
    }

    public void setDataSource2(final List<GroupMemberInfo> memberList) {
        // A null list (sent by loadConversation()) or an empty one leaves every conversation's
        // selected flag as it was. The adapter is then updated directly, without posting to the UI
        // thread.
        if (ListUtils.isEmpty(memberList)) {
            adapter.setDataSource(dataSource);
            return;
        }
        // For each conversation the members are scanned in order. A match sets selected, copies
        // the member's edit flag and stops the scan, and each miss before that sets selected to
        // false. For example, with members [A, B], conversation B is set false at A and then true
        // at B, while conversation C ends false.
        for (ConversationInfo conversation : dataSource) {
            for (GroupMemberInfo member : memberList) {
                if (member.getAccount().equals(conversation.getId())) {
                    conversation.setSelected(true);
                    conversation.setEdit(member.isEdit());
                    break;
                } else {
                    conversation.setSelected(false);
                }
            }
        }
        // The adapter update is posted to the UI thread through BackgroundTasks, so the marking
        // loop above may run on whatever thread delivered the result.
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDataSource(dataSource);
            }
        });
    }

    /**
     * members is final so the callback can use it. After success the freshly loaded list is marked
     * against these members.
     */
    public void loadConversation(final List<GroupMemberInfo> members) {
        ConversationManagerKit.getInstance().loadContact(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success data is cast to ConversationProvider, so any other type would throw
                // ClassCastException here.
                ConversationProvider provider = (ConversationProvider) data;
                dataSource = provider.getDataSource();
                setDataSource2(members);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only a toast is shown, and dataSource and the adapter stay unchanged.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    public void loadConversation() {
        ConversationManagerKit.getInstance().loadContact(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                dataSource = provider.getDataSource();
                setDataSource2(null);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    /**
     * Delivered through CommonAdapter, which setOnSelectChangeListener configures, for the
     * conversation list.
     */
    public interface OnSelectChangedListener {
        void onSelectChanged(ConversationInfo conversationInfo, boolean isChecked);
    }

    /**
     * Used for the conversation list through setOnItemClickListener2. Taps on the top rows use
     * ContactListView.OnItemClickListener instead.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ConversationInfo conversationInfo);
    }


    /**
     * 获取通讯录列表
     *
     * @return 通讯录列表
     */
    public List<ContactItemBean> getGroupData() {
        // Returns the current top-row list, which may be a list passed in through setDataSource.
        return mData;
    }

    public static class DataSource {
        /**
         * 未知
         */
        public static final int UNKNOWN = -1;
        /**
         * 通讯录列表
         */
        public static final int CONTACT_LIST = 4;

        /**
         * 通讯录选择列表
         */
        public static final int CONTACT_SELECT_LIST = -4;
    }

}
