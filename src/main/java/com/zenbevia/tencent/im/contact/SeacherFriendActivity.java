/*
 * Runs a type-to-filter search over a contact or group list passed in the launching intent, and
 * the filter callback decides whether the result list, a "no match" message or saved search
 * history is shown. When a "members" extra is present, the screen works as a picker: toggling rows
 * edits memberInfoList, the bottom bar shows the picked count, and confirming returns the whole
 * list as the activity result. Otherwise, tapping a row records it in a per-user, per-type history
 * table (at most 10 rows) and opens a chat for groups or a profile for people. onCreate must call
 * setViews, setData and setListeners in that order.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.logic.DataBaseHelper;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.tencent.im.inter.FilterListener;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.vo.FriendSearchCache;
import com.zenbevia.work.checklist.search.view.FriendHistoryView;
import com.zenbevia.work.checklist.search.view.SearchView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.ListAdapter;
import com.tencent.qcloud.tim.uikit.utils.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeacherFriendActivity extends BaseActivity implements FriendHistoryView.SearchListener, View.OnClickListener {

    /**
     * In-memory copy of the saved history rows, newest first. It is loaded only by setHistoryView,
     * so it stays null in picker mode, where setFriendSearchCache is never reached.
     */
    List<FriendSearchCache> historyList;
    SearchView mSearchView;
    LinearLayout empty;
    TextView textView;
    FriendHistoryView historyView;
    private ListView listView;
    private TextView tvComit;

    /**
     * list receives filtered results, and gList is the full source list, which initData replaces
     * with the intent's "data" extra.
     */
    private List<ContactItemBean> list = new ArrayList<>();
    private List<ContactItemBean> gList = new ArrayList<>();
    private SearchFriendAdapter adapter = null;
    private int groupType;// 1为群聊
    /**
     * A non-null value switches the screen into picker mode; this same list is edited on toggle
     * and returned from onClick.
     */
    List<GroupMemberInfo> memberInfoList;//已经存在群聊成员
    /**
     * Rebuilt by setmMembersText from memberInfoList entries whose isEdit flag is set; this
     * instance is handed to mMemberAdapter for the bottom strip.
     */
    private List<GroupMemberInfo> mSelMembers = new ArrayList<>();
    private ListAdapter mMemberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_friend_activity);
        // Views must exist first: initData, inside setData, sets hints on mSearchView and may fill
        // historyView.
        setViews();
        setData();
        // setItemClick needs the adapter, so this must follow setData.
        setListeners();
    }

    private void setData() {
        initData();
        adapter = new SearchFriendAdapter(this, list, gList, new FilterListener() {
            @Override
            public void getFilterData(List<ContactItemBean> list) {
                // Re-registers the click or select listener after every filter pass, so the
                // current mode's handler is always attached.
                setItemClick();
                if (ListUtils.isEmpty(list)) {
                    listView.setVisibility(View.GONE);
                    // An empty result with text typed means no match, so the message names the
                    // query; an empty result with a cleared box brings back history in browse
                    // mode.
                    if (!AbStrUtil.isEmpty(mSearchView.getEtSearch())) {
                        empty.setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                        if (groupType == 1) {
                            textView.setText("群组名称中没有“" + mSearchView.getEtSearch() + "”");
                        } else {
                            textView.setText("联系人中没有“" + mSearchView.getEtSearch() + "”");
                        }
                    } else {
                        if (memberInfoList == null) {
                            setHistoryView();
                        }
                        empty.setVisibility(View.GONE);
                        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.GONE);
                    historyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setList(list);
                    setmMembersText();
                }
            }
        });
        listView.setAdapter(adapter);

    }

    /**
     * Picker mode (memberInfoList set) gets a select listener that edits the shared list; browse
     * mode gets a click listener that saves history and navigates.
     */
    protected void setItemClick() {
        if (memberInfoList != null) {
            adapter.setOnSelectChangedListener(new ContactListView.OnSelectChangedListener() {
                @Override
                public void onSelectChanged(ContactItemBean contact, boolean isSelected) {
                    //吧结果返回回去
                    if (isSelected) {
                        GroupMemberInfo data = new GroupMemberInfo();
                        data.setAccount(contact.getId());
                        data.setNickName(contact.getNickname());
                        data.setIconUrl(contact.getAvatarurl());
                        memberInfoList.add(data);
                    } else {
                        // Walks backwards so removing an index does not skip the next element, and
                        // drops every entry with the contact's account, duplicates included.
                        for (int i = memberInfoList.size() - 1; i >= 0; i--) {
                            if (memberInfoList.get(i).getAccount().equals(contact.getId())) {
                                memberInfoList.remove(i);
                            }
                        }
                    }
                    setmMembersText();

                }
            });
        } else {
            adapter.setOnItemClickListener(new ContactListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, ContactItemBean contact) {
                    if (contact.isGroup()) {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                        // The display name falls back from remark to nickname to id: with remark
                        // "" and nickname "Li", the chat name is "Li".
                        String profile = contact.getId();
                        if (!TextUtils.isEmpty(contact.getRemark())) {
                            profile = contact.getRemark();
                        } else if (!TextUtils.isEmpty(contact.getNickname())) {
                            profile = contact.getNickname();
                        }
                        chatInfo.setChatName(profile);
                        chatInfo.setId(contact.getId());
                        // History is written before leaving, so it is shown the next time this
                        // screen opens.
                        setFriendSearchCache(chatInfo);
                        Intent intent = new Intent(SeacherFriendActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);

                    } else {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                        String profile = contact.getId();
                        if (!TextUtils.isEmpty(contact.getRemark())) {
                            profile = contact.getRemark();
                        } else if (!TextUtils.isEmpty(contact.getNickname())) {
                            profile = contact.getNickname();
                        }
                        chatInfo.setChatName(profile);
                        chatInfo.setId(contact.getId());
                        setFriendSearchCache(chatInfo);

                        // Individuals open the profile screen with the ContactItemBean under
                        // "content", not a chat.
                        Intent intent = new Intent(SeacherFriendActivity.this, FriendProfileActivity.class);
                        intent.putExtra("content", contact);
                        startActivity(intent);

                    }
                }
            });
        }
    }

    //刷新用户选择的结果
    public void setmMembersText() {
        // Nothing to show outside picker mode.
        if (memberInfoList == null) {
            return;
        }
        mSelMembers.clear();
        for (GroupMemberInfo data : memberInfoList) {
            if (data.isEdit()) {
                mSelMembers.add(data);
            }
        }
        if (ListUtils.isEmpty(mSelMembers)) {
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            // With three flagged members, the button reads "确定(3)" and the strip lists those
            // three.
            tvComit.setText("确定(" + mSelMembers.size() + ")");
            mMemberAdapter.setList(mSelMembers);
        }
    }

    private void initData() {
        gList = (List<ContactItemBean>) getIntent().getExtras().getSerializable("data");
        // Group mode (1) also changes the history type used in queries, to 2 instead of 1.
        groupType = getIntent().getIntExtra("group_type", 0);//1为群聊
        if (groupType == 1) {
            mSearchView.setEtSearchHint("按群组名称搜索");
        } else {
            mSearchView.setEtSearchHint("通过姓名或手机号搜索");
        }
        // The "members" extra decides the mode: it starts picker mode and preselects rows;
        // otherwise saved history is loaded.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("members") != null) {
            memberInfoList = (List<GroupMemberInfo>) getIntent().getExtras().getSerializable("members");
            initSel();
        } else {
            setHistoryView();

        }

    }

    /**
     * Each contact whose id matches an existing member is marked selected, and enabled matches are
     * also added to mSelMembers. This compares every contact against every member.
     */
    private void initSel() {
        //把已经选择的人选中状态选上
        for (ContactItemBean data : gList) {
            for (GroupMemberInfo member : memberInfoList) {
                if (data.getId().equals(member.getAccount())) {
                    if (data.isEnable()) {
                        mSelMembers.add(member);
                    }
                    data.setEnable(data.isEnable());
                    data.setSelected(true);
                }
            }
        }
    }

    private void setListeners() {
        setItemClick();
        mSearchView.setEtSearchOnTextWatcherListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke refilters, and the FilterListener above then updates visibility.
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setViews() {

        mSearchView = (SearchView) findViewById(R.id.search_view);
        listView = (ListView) findViewById(R.id.auto_list);
        historyView = findView(R.id.history_view);
        empty = (LinearLayout) findViewById(R.id.empty);
        textView = (TextView) findViewById(R.id.tv);
        tvComit = findView(R.id.tv_comit);
        tvComit.setOnClickListener(this);

        //取消返回
        mSearchView.setImgBackVisi(View.GONE);
        // The search button is relabelled as cancel and just closes the screen.
        mSearchView.setBtnSearchText("取消");
        mSearchView.setBtnSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下方已选成员列表

        HorizontalListView horizontalListView = findViewById(R.id.listView);
        mMemberAdapter = new ListAdapter(this, mSelMembers);
        horizontalListView.setAdapter(mMemberAdapter);


    }


    /**
     * 设置历史记录view
     */
    public void setHistoryView() {
        try {
            // History rows are matched by type (2 for group search, 1 otherwise) and the current
            // user_id from tools.
            Selector selector = Selector.from(FriendSearchCache.class)
                    .where("type", "=", groupType == 1 ? 2 : 1)
                    .and(WhereBuilder.b("userId", "=", tools.getValue("user_id")));
            // The query runs once for the check and again for the data. On a DbException the stack
            // trace is printed and historyList keeps its earlier value.
            if (!ListUtils.isEmpty(DataBaseHelper.getDbUtilsInstance(this).findAll(selector))) {
                historyList = DataBaseHelper.getDbUtilsInstance(this).findAll(selector);
                historyView.setVisibility(View.VISIBLE);
                historyView.setGridViewAdapter(historyList, this);
            } else {
                historyList = new ArrayList<>();
                historyView.setVisibility(View.GONE);
            }
            // The delete icon is wired whether or not any history exists.
            historyView.setIvDeleteOnClickListener(this);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 存储搜索 历史记录
     *
     * @param chatInfo
     */
    private void setFriendSearchCache(ChatInfo chatInfo) {
        boolean isAdd = false;
        // Entries with an empty chat name are not saved, and an id already stored as a userName is
        // skipped, so each conversation appears once.
        if (!AbStrUtil.isEmpty(chatInfo.getChatName())) {
            isAdd = true;
            for (FriendSearchCache cache : historyList) {
                if (cache.getUserName().equals(chatInfo.getId() + "")) {
                    isAdd = false;
                    break;
                }
            }
        }
        if (isAdd) {
            try {
                FriendSearchCache cache = new FriendSearchCache();
                cache.setOrigCnName(chatInfo.getChatName());
                cache.setUserName(chatInfo.getId());
                cache.setType(chatInfo.getType());
                cache.setUserId(tools.getValue("user_id"));
                // The list is capped at 10: with 10 entries the last (oldest) is dropped and the
                // new one goes to index 0, leaving 10.
                if (historyList.size() >= 10) {
                    historyList.remove(historyList.size() - 1);//移除最旧数据
                }
                historyList.add(0, cache); //添加当前搜索项
                // This user's rows of this type are deleted and the list is saved again, so the
                // table order and count match historyList.
                DataBaseHelper.getDbUtilsInstance(mcontext).delete(FriendSearchCache.class, WhereBuilder.b("type", "=", groupType == 1 ? 2 : 1).and("userId", "=", tools.getValue("user_id")));
                DataBaseHelper.getDbUtilsInstance(mcontext).saveAll(historyList);//再全部重新存入数据库 ，为配确保 只有10条数据

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 历史搜索点击跳转
     *
     * @param cache 历史存储
     */
    @Override
    public void toSearch(FriendSearchCache cache) {
        // Rebuilds a ChatInfo from the stored name, id and conversation type so startChatActivity
        // can route it.
        ChatInfo chatInfo = new ChatInfo(); //封装跳转类型
        chatInfo.setType(cache.getType());
        chatInfo.setChatName(cache.getOrigCnName());
        chatInfo.setId(cache.getUserName());
        startChatActivity(chatInfo);
    }

    private void startChatActivity(ChatInfo contact) {
        // One-to-one entries open the profile screen with the ChatInfo under "content"; any other
        // type opens the chat with FLAG_ACTIVITY_NEW_TASK.
        if (contact.getType() == V2TIMConversation.V2TIM_C2C) {

            Intent intent = new Intent(this, FriendProfileActivity.class);
            intent.putExtra("content", contact);
            startActivity(intent);

        } else {

            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", contact);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        }
    }

    //删除历史记录或提交已选成员
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                try {
                    // Clears both the in-memory list and this user's stored rows of the current
                    // type.
                    historyList.clear();
                    DataBaseHelper.getDbUtilsInstance(mcontext).delete(FriendSearchCache.class, WhereBuilder.b("type", "=", groupType == 1 ? 2 : 1).and("userId", "=", tools.getValue("user_id")));
                    historyView.setVisibility(View.GONE);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_comit:
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // Returns the full memberInfoList, with pre-existing and newly picked entries, not
                // only mSelMembers.
                b.putSerializable("members", (Serializable) memberInfoList);
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

}
