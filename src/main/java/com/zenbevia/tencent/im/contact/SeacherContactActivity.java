/*
 * Searches contacts by name or phone number as the user types and, in the default mode, opens a
 * one-to-one IM chat with the chosen contact; when a members extra is passed in, it instead lets
 * the user tick contacts and return them. Each keystroke reschedules delayRun, which resets to
 * page 1 and calls getListData. getListData either asks the server through ToolSeverUtils, whose
 * paged results arrive in onGetDataSuc, or filters only the IM friend list that initData loads
 * asynchronously into contactList. initSel then appends matching friends under their own header
 * and wires either selection or tap-to-chat behaviour into the adapter. Chats opened from results
 * go into a history of at most ten entries, stored through DataBaseHelper and shown while the
 * search box is empty.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevia.base.BasepulltorefreshActivity;
import com.zenbevia.base.MyHandler;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.logic.DataBaseHelper;
import com.zenbevia.server.HttpUtils;
import com.zenbevia.tencent.im.adapter.ListAdapter;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ThreadPoolUtil;
import com.zenbevia.view.HorizontalListView;
import com.zenbevia.vo.ContactSearchCache;
import com.zenbevia.work.checklist.search.view.ContactHistoryView;
import com.zenbevia.work.checklist.search.view.SearchView;
import com.zenbevia.work.report.model.FriendChildren;
import com.zenbevia.work.report.utils.ToolSeverUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.DbException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/*
 * 联系人搜索
 */
public class SeacherContactActivity extends BasepulltorefreshActivity<FriendChildren> implements View.OnClickListener, ContactHistoryView.SearchListener, ContactSeacherAdapter.OnSelectChangedListener {

    ContactSeacherAdapter autoAdapter;
    /**
     * Recent chat partners, newest first, at most ten. It stays null when the showHistory extra is
     * true, because setHistoryView is then never called, and setContactSearchCache then records
     * nothing.
     */
    List<ContactSearchCache> historyList;
    /**
     * IM friends built by assembleFriendListData once the asynchronous friend-list fetch returns.
     * It is empty until then, so an early search shows no friend section.
     */
    List<FriendChildren> contactList = new ArrayList<>();
    /**
     * Index in dataBeanList of the friend-section header, or 0 while no such header has been
     * placed; later server pages are inserted at this index.
     */
    int friendPosition = 0;
    /**
     * Latest search text, set on each keystroke and read again from the search view when delayRun
     * fires.
     */
    String editString;
    SearchView mSearchView;// 搜索view
    ContactHistoryView historyView;// 搜历史索view
    ToolSeverUtils utils;
    TextView tv_moblie;

    /**
     * When 1, initSel returns at once, so no friend matches are appended and no click or selection
     * listener is set on the adapter.
     */
    int gkType;
    /**
     * User names marked as friended when FriendJoinActivity returns OK; entries are only ever
     * added.
     */
    List<String> selList;
    /**
     * Selected group members. It is non-null only when a members extra was passed, which is also
     * the only case where tvComit, adapter and horizontalListView are created, so selection mode
     * and the bottom bar depend on it.
     */
    List<GroupMemberInfo> list;
    /**
     * Passed-in members whose isEdit is false; rows matching one of them are shown as not
     * editable.
     */
    List<GroupMemberInfo> editList = new ArrayList<>();
    private HorizontalListView horizontalListView;
    private TextView tvComit;
    ListAdapter adapter;
    /**
     * Used to post and cancel delayRun so that typing is debounced.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected int getListViewId() {
        return R.id.auto_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seacher_contact_activity;
    }

    @Override
    protected void initChildView() {
        isUpdate = false;
        selList = new ArrayList<>();
        // Member mode: the extra supplies the current members, while list starts empty and fills
        // only through onSelectChanged.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("members") != null) {
            List<GroupMemberInfo> pList = (List<GroupMemberInfo>) getIntent().getExtras().getSerializable("members");
            list = new ArrayList<>();
            for (GroupMemberInfo info : pList) {
                if (!info.isEdit()) {
                    editList.add(info);
                }
            }
            horizontalListView = (HorizontalListView) findViewById(R.id.horizonta_listView);
            tvComit = (TextView) findViewById(R.id.tv_submit);
            adapter = new ListAdapter(this, list);
            horizontalListView.setAdapter(adapter);
            tvComit.setOnClickListener(this);

        }
        gkType = getIntent().getIntExtra("gkType", 0);
        dataBeanList = new ArrayList<>();
        utils = ToolSeverUtils.getInstace();
        mSearchView = findView(R.id.search_view);
        historyView = findView(R.id.history_view);
        mSearchView.setImgBackVisi(View.GONE);
        mSearchView.setBtnSearchText("取消");


        tv_moblie = findView(R.id.tv_moblie);
        setEmpertyIv(R.drawable.iv_kong);
        setEmperty("未搜索到相关联系人");
        // Results stay hidden until setVisision sees non-empty text.
        listView.setVisibility(View.GONE);
        mSearchView.setEtSearchHint("按姓名或手机号码搜索");
        mSearchView.setEtSearchOnTextWatcherListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the pending search on every change means only the last change within
                // 800 ms triggers a search; typing three characters 300 ms apart gives one search
                // 800 ms after the third.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                editString = s.toString();
                // Clearing the box switches back to history at once instead of waiting; the
                // delayed search is still posted afterwards.
                if (AbStrUtil.isEmpty(editString)) {
                    setVisision(editString);
                }

                handler.postDelayed(delayRun, 800);
            }
        });
        // The search button is relabelled as cancel and simply closes the screen.
        mSearchView.setBtnSearchOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        autoAdapter = new ContactSeacherAdapter(mcontext, dataBeanList);
        listView.setAdapter(autoAdapter);
        // Starts loading the IM friend list in the background so that later searches can filter
        // it.
        initData();
        // History is loaded and shown only when showHistory is absent or false.
        if (!getIntent().getBooleanExtra("showHistory", false)) setHistoryView();
        else historyView.setVisibility(View.GONE);

    }

    /**
     * Puts a contact at the front of the search history unless an entry with the same user name
     * already exists. When ten entries are held, the last (oldest) one is dropped first, so the
     * list never exceeds ten. The whole table is then deleted and rewritten so that the stored
     * order matches memory.
     */
    private void setContactSearchCache(FriendChildren children) {
        // 用户名为空或历史列表未初始化时不记录
        boolean isContain = true;
        if (!AbStrUtil.isEmpty(children.getUserName()) && historyList != null) {
            isContain = false;
            for (ContactSearchCache cache : historyList) {
                if (cache.getUserName().equals("" + children.getUserName())) {
                    isContain = true;
                    break;
                }
            }
        }
        if (!isContain) {
            try {
                ContactSearchCache cache = new ContactSearchCache();
                cache.setUserName(children.getUserName());
                cache.setOrigCnName(children.getOrigCnName());

                if (historyList.size() >= 10) historyList.remove(historyList.size() - 1);
                historyList.add(0, cache);
                DataBaseHelper.getDbUtilsInstance(mcontext).deleteAll(ContactSearchCache.class);
                DataBaseHelper.getDbUtilsInstance(mcontext).saveAll(historyList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 筛选匹配的好友联系人并高亮匹配内容
     */
    private void setContactList(String params) {

        // If the friend fetch has not returned yet, or has failed, no friend section is added.
        if (ListUtils.isEmpty(contactList)) {
            return;
        }

        boolean isFirst = true;
        for (FriendChildren friend : contactList) {

            // A friend matches when its nickname, remark or id contains the text. Nickname takes
            // priority over remark, and the last branch covers an id-only match but highlights
            // within the user name.
            if (!friend.getNickname().contains(params) && !friend.getRemark().contains(params) && !AbStrUtil.getNotNullStr(friend.getId()).contains(params)) {
                continue;
            }

            if (friend.getNickname().contains(params)) {
                // The plain value goes into the Orig field only while that field is empty, so a
                // later search never saves an already highlighted string. replace wraps every
                // occurrence in font markup: nickname "Anna" searched with "nn" becomes "A<font
                // ...>nn</font>a".
                if (AbStrUtil.isEmpty(friend.getOrigCnName())) friend.setOrigCnName(friend.getCnName());
                friend.setCnName(friend.getNickname().replace(params, "<font size='15px' color='#26b4ff'>" + params + "</font>"));
            } else if (friend.getRemark().contains(params)) {
                if (AbStrUtil.isEmpty(friend.getOrigRemark())) friend.setOrigRemark(friend.getRemark());
                friend.setCnName(friend.getRemark().replace(params, "<font size='15px' color='#26b4ff'>" + params + "</font>"));
            } else {
                if (AbStrUtil.isEmpty(friend.getOrigMobile())) friend.setOrigMobile(friend.getUserName());
                friend.setMobile(friend.getUserName().replace(params, "<font size='15px' color='#26b4ff'>" + params + "</font>"));
            }

            // The header is added only before the first match, and its index is kept in
            // friendPosition so onGetDataSuc can insert later server pages above it. No header
            // appears when nothing matches.
            if (isFirst) {
                FriendChildren friendHeader = new FriendChildren();
                friendHeader.setCnName("好友联系人");
                dataBeanList.add(friendHeader);
                friendPosition = dataBeanList.size() - 1;
                isFirst = false;
            }
            dataBeanList.add(friend);

        }

    }

    /**
     * 历史搜索控件设置
     */
    public void setHistoryView() {
        // When storage holds nothing, a fresh list is started and the panel is hidden; otherwise
        // the stored entries fill the grid. The delete listener is attached in both cases, and a
        // DbException leaves historyList null.
        try {
            if (ListUtils.isEmpty(DataBaseHelper.getDbUtilsInstance(this).findAll(ContactSearchCache.class))) {
                historyList = new ArrayList<>();
                historyView.setVisibility(View.GONE);
            } else {
                historyList = DataBaseHelper.getDbUtilsInstance(this).findAll(ContactSearchCache.class);
                historyView.setVisibility(View.VISIBLE);
                historyView.setGridViewAdapter(historyList, this);
            }
            historyView.setIvDeleteOnClickListener(this);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    // 根据搜索内容切换历史记录与结果列表的显示
    public void setVisision(String editString) {

        // Empty text shows history if any exists and hides the results; any text hides history and
        // shows the results.
        if (AbStrUtil.isEmpty(editString)) {
            if (!ListUtils.isEmpty(historyList)) {
                historyView.setVisibility(View.VISIBLE);
                historyView.setGridViewAdapter(historyList, this);
            } else {
                historyView.setVisibility(View.GONE);
            }
            listView.setVisibility(View.GONE);
        } else {
            historyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    // 搜索联系人
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // The text is read again from the box and paging restarts at page 1, so each new
            // search replaces the previous one's pages.
            editString = mSearchView.getEtSearch();
            page = 1;
            getListData();
        }
    };

    @Override
    public void onRequestSucesss(int tag, JSONObject object) {
        super.onRequestSucesss(tag, object);
        // For tag 275 only the first returned contact is used. IM users go straight to chat;
        // others open FriendJoinActivity with request 110, whose OK result is handled in
        // onActivityResult.
        if (tag == 275) {
            List<FriendChildren> friendChildrens = GsonUtils.getList(object.optJSONArray("data").toString(), FriendChildren.class);
            if (!ListUtils.isEmpty(friendChildrens)) {
                FriendChildren children = friendChildrens.get(0);
                if (children.getIsTxUser() == 1) {
                    startChatActivity(children);
                } else {
                    Intent intent = new Intent(this, FriendJoinActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", children);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 110);
                }

            }

        }

    }

    @Override
    protected void getListData() {
        setVisision(editString);
        // The stored state value is read as an int through getNotNullInt.
        int identity = AbStrUtil.getNotNullInt(MyAppliaction.getTools().getValue("state"));
        // 状态为1或6时从服务端分页查询联系人，否则只筛选好友
        if (identity == 1 || identity == 6) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // Server search with tag 272; pulling in both directions stays on until onGetDataSuc
            // sees the page size.
            utils.callIMService(editString, page, 272, this);
        } else {
            // Friend-only search has no paging, so pulling is off and the list is rebuilt from
            // scratch. After delayRun, page is 1, so initSel runs setContactList.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            dataBeanList.clear();
            initSel();
            autoAdapter.setList(dataBeanList);
        }
    }

    /**
     * Sends only this contact's user name to ToolSeverUtils with tag 120 and returns its boolean
     * result. initSel calls this on a pool thread and opens the chat only when it returns true.
     */
    public boolean callIM(FriendChildren children) {

        List<String> list = new ArrayList<>();
        list.add(children.getUserName());
        return utils.callIMService(list, 120, this);
    }

    /**
     * Records the contact in history, then opens a one-to-one chat keyed by user name. The title
     * prefers the nickname, then origCnName, and uses cnName only when both are empty, because
     * setContactList may have replaced cnName with highlight markup. Starting from the application
     * context needs FLAG_ACTIVITY_NEW_TASK.
     */
    private void startChatActivity(FriendChildren children) {
        setContactSearchCache(children);

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(children.getUserName());
        chatInfo.setChatName(!AbStrUtil.isEmpty(children.getNickname()) ? children.getNickname() : AbStrUtil.isEmpty(children.getOrigCnName()) ? children.getCnName() : children.getOrigCnName());

        Intent intent = new Intent(MyAppliaction.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAppliaction.getInstance().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The returned position indexes dataBeanList directly and defaults to 0; that row is
        // marked with isTxFriend 2 before the list is redrawn.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            FriendChildren children = dataBeanList.get(position);
            children.setIsTxFriend(2);
            selList.add(children.getUserName());
            autoAdapter.setList(dataBeanList);
        }

    }

    /**
     * Matches strings made only of digits. Because of the *, the empty string also matches: "138"
     * and "" give true, while "13a" gives false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    protected void onGetDataSuc(JSONObject object) {

        // Missing or empty data still runs initSel, so friend matches are shown on their own.
        if (object.optJSONArray("data") == null || AbStrUtil.isEmpty(object.optJSONArray("data").toString())) {
            initSel();
            autoAdapter.setList(dataBeanList);
            return;
        }
        List<FriendChildren> friends = GsonUtils.getList(object.optJSONArray("data").toString(), FriendChildren.class);


        // Fewer than ten results is treated as the last page, so pull-up loading is turned off.
        // For example, 7 results allow pull-down only, while exactly 10 keep both directions.
        if (friends.isEmpty() || friends.size() < 10) {
            listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // Page 1 resets friendPosition and places a header row before the results; initSel then
        // appends the friend section. With 10 results on page 1, the results fill indexes 1 to 10
        // and the friend header lands at 11. A 10-result page 2 then goes into 11 to 20, and
        // friendPosition moves to 21.
        if (page == 1) {
            friendPosition = 0;
            FriendChildren friendChildrenHeader = new FriendChildren();
            friendChildrenHeader.setCnName("院内联系人");
            dataBeanList.add(friendChildrenHeader);
            dataBeanList.addAll(friends);
        } else {
            // Later server pages are inserted at the friend header's index, so paged results stay
            // above the friend section instead of landing after it, and the index moves down with
            // the header. While friendPosition is 0, no friend header has been placed after index
            // 0, so results are appended.
            if (friendPosition > 0) {
                dataBeanList.addAll(friendPosition, friends);
                friendPosition += friends.size();
            } else {
                dataBeanList.addAll(friends);
            }

        }

        initSel();
        autoAdapter.setList(dataBeanList);

    }

    /**
     * Adds friend matches on page 1 only, so later pages do not duplicate the friend section. It
     * then wires the adapter for either selection mode or tap-to-chat mode.
     */
    private void initSel() {
        if (gkType == 1) return;
        if (page == 1) {
            setContactList(editString);

        }
        // Selection mode: header rows have no user name and are skipped. Each other row is
        // selected if list contains a GroupMemberInfo equal to one built from its account, and is
        // editable unless editList contains one.
        if (list != null) {
            for (FriendChildren children : dataBeanList) {
                if (AbStrUtil.isEmpty(children.getUserName())) {
                    continue;
                }

                GroupMemberInfo info = new GroupMemberInfo();
                info.setAccount(children.getUserName());
                children.setSelected(list.contains(info));
                children.setEdit(!editList.contains(info));

            }
            autoAdapter.setOnSelectChangedListener(this);
        } else {
            autoAdapter.setOnItemClickListener(new ContactSeacherAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position, final FriendChildren children) {
                    // A contact not yet registered with IM is first passed to callIM off the main
                    // thread, behind a progress dialog. The dialog is dismissed in either case,
                    // and the chat opens only on success.
                    if (children.getIsTxUser() == 0) {
                        showprocessdialog();
                        ThreadPoolUtil.getInstant().execute(new Runnable() {
                            @Override
                            public void run() {

                                if (callIM(children)) {
                                    dismissdialog();
                                    startChatActivity(children);
                                } else {
                                    dismissdialog();
                                }

                            }
                        });

                    } else {
                        startChatActivity(children);
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The friend list is requested on ThreadHelper and delivered through the callback. A null
     * success list is treated as empty. Error code 6014 is passed to
     * HttpUtils.onAuthentLoseEfficacy, and other codes toast the message mapped in TxErrConstants.
     */
    public void initData() {
        final List<V2TIMFriendInfo> v2TIMFriendInfos = new ArrayList<>();
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                        if (v2TIMFriendInfos == null) v2TIMFriendInfos = new ArrayList<>();
                        assembleFriendListData(v2TIMFriendInfos);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (code == 6014) {
                            HttpUtils.onAuthentLoseEfficacy(desc, MyAppliaction.getContext());
                        } else {
                            ToastUtil.toastShortMessage(TxErrConstants.txErrMsgMap.get(code));
                        }
                    }
                });
            }
        });
    }

    /**
     * 联系人数据初始化
     */
    private void assembleFriendListData(List<V2TIMFriendInfo> v2TIMFriendInfos) {

        // Each friend becomes a FriendChildren marked as both IM user and friend (1 and 1).
        // origCnName and origRemark are both seeded with the nickname, so when it is non-empty,
        // setContactList keeps it as the plain value. comName is decoded from the custom-info
        // bytes with the platform default charset, or left empty when absent.
        for (V2TIMFriendInfo v2TIMFriendInfo : v2TIMFriendInfos) {
            V2TIMUserFullInfo userFullInfo = v2TIMFriendInfo.getUserProfile();
            FriendChildren contactBean = new FriendChildren();
            contactBean.setId(v2TIMFriendInfo.getUserID());
            contactBean.setUserName(userFullInfo.getUserID());
            contactBean.setNickname(userFullInfo.getNickName());
            contactBean.setOrigCnName(userFullInfo.getNickName());
            contactBean.setAvatar(userFullInfo.getFaceUrl());
            contactBean.setRemark(v2TIMFriendInfo.getFriendRemark());
            contactBean.setOrigRemark(userFullInfo.getNickName());
            contactBean.setIsTxUser(1);
            contactBean.setIsTxFriend(1);
            contactBean.setComName(userFullInfo.getCustomInfo().size() > 0 && userFullInfo.getCustomInfo().containsKey("comName") ? new String(userFullInfo.getCustomInfo().get("comName")) : "");
            contactList.add(contactBean);
        }

    }

    @Override
    public void onClick(View v) {
        // Delete clears history both in memory and in storage. Submit returns the selected members
        // under "groups"; its listener is set only in member mode.
        switch (v.getId()) {
            case R.id.iv_delete:

                try {
                    historyList.clear();
                    DataBaseHelper.getDbUtilsInstance(mcontext).deleteAll(ContactSearchCache.class);
                    historyView.setVisibility(View.GONE);

                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_submit:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("groups", (Serializable) list);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    /**
     * Opened from a history entry: the title falls back to the user name when origCnName is empty,
     * and history is not updated again.
     */
    private void startChatActivity(ContactSearchCache cache) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(cache.getUserName());
        chatInfo.setChatName(AbStrUtil.isEmpty(cache.getOrigCnName()) ? cache.getUserName() : cache.getOrigCnName());
        Intent intent = new Intent(MyAppliaction.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAppliaction.getInstance().startActivity(intent);
    }

    @Override
    public void toSearch(ContactSearchCache cache) {
        startChatActivity(cache);
    }

    @Override
    public BaseAdapter getAdapter() {
        return null;
    }

    @Override
    protected int getEmpertyViewId() {
        return R.layout.layout_empty;
    }

    @Override
    public void onSelectChanged(FriendChildren clickBean, boolean isSelected) {
        if (isSelected) {
            GroupMemberInfo data = new GroupMemberInfo();
            data.setAccount(clickBean.getUserName());
            data.setNickName(clickBean.getNickname());
            if (!AbStrUtil.isEmpty(clickBean.getAvatar())) {
                data.setIconUrl(clickBean.getAvatar());
            }
            list.add(data);
        } else {
            // Iterating backwards keeps indexes valid while removing. Removal matches accounts
            // against the row's user name, as additions store it, and drops every match.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAccount().equals(clickBean.getUserName())) {
                    list.remove(i);
                }
            }
        }
        setmMembersText();
    }

    /**
     * Shows the bottom bar with a count, so three selections read 确定(3), and refreshes the
     * horizontal strip; the bar is hidden when nothing is selected. This is reached only through
     * onSelectChanged, in member mode, where tvComit and adapter exist.
     */
    public void setmMembersText() {

        if (!ListUtils.isEmpty(list)) {
            findViewById(R.id.bottom).setVisibility(View.VISIBLE);
            tvComit.setText("确定(" + list.size() + ")");
            adapter.setList(list);
        } else {
            findViewById(R.id.bottom).setVisibility(View.GONE);
        }
    }

}
