/*
 * Lets the user pick contacts, either to create a new group chat or to add people to an existing
 * group, and then submits them. initViews reads the intent to choose the mode, seeds mMembers, and
 * wires up the contact list, the search screen and the friend and organization pickers. Every path
 * that changes the selection (checkbox toggles, search results, picker results) updates mMembers
 * and then calls setmMembersText to rebuild mNewMembers and the bottom bar. The commit button
 * either creates a group through GroupChatManagerKit and opens its chat, or sends the new accounts
 * to the server, whose reply comes back through the RequestInterface callbacks under ADD_SUCCES.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.tencent.im.adapter.ListAdapter;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.tencent.im.menu.StartGroupChatActivity;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.utils.Tools;
import com.zenbevia.version.WebUrl;
import com.zenbevia.view.HorizontalListView;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.utils.ToolSeverUtils;
import com.zenbevia.work.report.view.SelectedMvvmActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactMainLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactMainListView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.MemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Picks members either to create a new group chat, when no GroupInfo arrives under "data", or to
 * add people to an existing group. mMembers holds everyone shown as selected, including locked
 * entries. mNewMembers holds only entries whose edit flag is true; these are counted, listed at
 * the bottom and submitted.
 */
public class ContactSelectAcrivity extends BaseActivity implements View.OnClickListener, RequestInterface {

    private final static String TAG = ContactSelectAcrivity.class.getSimpleName();
    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private static final int SEARCH_SUCCES = 9;

    private HorizontalListView listView;
    private TextView tvComit;
    ListAdapter adapter;

    /**
     * Request code for the organization picker (SelectedMvvmActivity).
     */
    private static final int SUPERVISOR = 0x2;

    private List<GroupMemberInfo> mMembers = new ArrayList<>();
    private List<GroupMemberInfo> mNewMembers = new ArrayList<>();

    private ContactMainLayout mContactLayout;
    private ArrayList<String> mGroupTypeValue = new ArrayList<>();
    private com.zenbevia.tencent.im.menu.Menu mMenu;
    /**
     * Set just before the asynchronous create call so repeated taps don't start a second creation;
     * only the error callback clears it.
     */
    private boolean mCreating;
    /**
     * Index into mGroupTypeValue, taken from the "type" extra, with a default of 1.
     */
    int mGroupType;

    GroupInfo mGroupInfo;
    /**
     * True when no GroupInfo arrived, so commit creates a group instead of adding members.
     */
    boolean isCreate;
    private String groupId;
    /**
     * Request code passed to addGroupMember and matched in onRequestSucesss.
     */
    private static final int ADD_SUCCES = 7;
    /**
     * Set from the existing group's gkType in edit mode and left at 0 when creating; passed to the
     * layout and to the search screen.
     */
    int gkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_select_activity);
        // initViews must run before refreshData, because it fills mMembers and gkType, which
        // refreshData hands to the layout.
        initViews();

        refreshData();
    }

    /**
     * 初始化视图函数
     */
    private void initViews() {
        mGroupType = getIntent().getIntExtra("type", 1);
        String[] groupType = getResources().getStringArray(R.array.group_type);
        mGroupTypeValue.addAll(Arrays.asList(groupType));

        // A serializable "data" extra means an existing group. Its members become mMembers with
        // edit set to false, so they show as selected but are never counted or resubmitted.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("data") != null) {
            isCreate = false;
            mGroupInfo = (GroupInfo) getIntent().getExtras().getSerializable("data");
            groupId = mGroupInfo.getId();
            gkType = AbStrUtil.getNotNullInt(this.mGroupInfo.getGkType());
            mMembers = mGroupInfo.getMemberDetails();
            for (GroupMemberInfo groupMemberInfo : mMembers) {
                groupMemberInfo.setEdit(false);
            }
        } else {
            // In create mode the logged-in user is seeded as a locked first entry built from
            // locally stored profile values, so the creator appears selected but is kept out of
            // mNewMembers.
            isCreate = true;
            GroupMemberInfo member = new GroupMemberInfo();
            member.setAccount(V2TIMManager.getInstance().getLoginUser());
            Tools tools = MyAppliaction.getTools();
            member.setComName(tools.getValue("hospital_name"));
            member.setNickName(tools.getValue("name"));
            String icon = tools.getValue("avatar");
            if (!AbStrUtil.isEmpty(icon)) {
                // The stored avatar value is appended to WebUrl.PIC_DOWNLOAD_URL; when it is
                // empty, no icon is set.
                member.setIconUrl(WebUrl.PIC_DOWNLOAD_URL + icon);
            }
            member.setEdit(false);
            mMembers.add(0, member);

        }

        mContactLayout = findViewById(R.id.contact_layout);

        listView = findViewById(R.id.listView);
        tvComit = findViewById(R.id.tv_comit);

        // The adapter is given mNewMembers, the same list that setmMembersText clears and refills.
        adapter = new ListAdapter(ContactSelectAcrivity.this, mNewMembers);
        listView.setAdapter(adapter);


        //权限
        int state = AbStrUtil.getNotNullInt(MyAppliaction.getTools().getValue("state"));
        // The stored "state" value, converted by getNotNullInt, sets the layout's auth mode.
        mContactLayout.setIsAuth(state);

        mMenu = new com.zenbevia.tencent.im.menu.Menu(this, mContactLayout.getTitleBar());
        mContactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    // The menu actions are rebuilt each time before the menu is shown.
                    mMenu.initActions(1);
                    mMenu.show();
                }
            }
        });
        mContactLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ContactMainListView contactListView = mContactLayout.getContactMainListView();
        contactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Items are matched by id against the friend and organization string resources;
                // items with any other id do nothing here.
                if (AbStrUtil.getNotNullStr(contact.getId()).equals(getResources().getString(R.string.friend))) {
                    Intent intent = new Intent(MyAppliaction.getInstance(), StartGroupChatActivity.class);
                    Bundle bundle = new Bundle();
                    GroupInfo info = new GroupInfo();
                    // Each picker gets the current mMembers wrapped in a new GroupInfo, so it can
                    // show who is already selected.
                    info.setMemberDetails(mMembers);
                    bundle.putSerializable("groupInfo", info);
                    intent.putExtra("type", 0);
                    intent.putExtras(bundle);
                    // 999 is the friend picker's request code, handled first in onActivityResult.
                    startActivityForResult(intent, 999);
                } else if (AbStrUtil.getNotNullStr(contact.getId()).equals(getResources().getString(R.string.organization))) {
                    Intent intent = new Intent(MyAppliaction.getInstance(), SelectedMvvmActivity.class);
                    Bundle bundle = new Bundle();
                    GroupInfo info = new GroupInfo();
                    info.setMemberDetails(mMembers);
                    bundle.putSerializable("groupInfo", info);
                    intent.putExtras(bundle);
                    intent.putExtra("selectType", 3);
                    intent.putExtra("IS_POST_NAME", true);
                    startActivityForResult(intent, SUPERVISOR);
                }
            }
        });
        contactListView.setOnSelectChangeListener(new ContactMainListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ConversationInfo contact, boolean isSelected) {
                if (isSelected) {
                    // A checked contact is added as a new GroupMemberInfo built from the
                    // conversation's id, its title and its first icon URL, if that URL is
                    // non-empty.
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setAccount(contact.getId());
                    groupMemberInfo.setNickName(contact.getTitle());
                    if (!ListUtils.isEmpty(contact.getIconUrlList()) && !AbStrUtil.isEmpty(contact.getIconUrlList().get(0).toString())) {
                        groupMemberInfo.setIconUrl(contact.getIconUrlList().get(0).toString());
                    }
                    mMembers.add(groupMemberInfo);

                } else {
                    // Unchecking removes every entry with that account. The loop walks backward so
                    // that a removal doesn't shift the next index to be checked.
                    for (int i = mMembers.size() - 1; i >= 0; i--) {
                        if (mMembers.get(i).getAccount().equals(contact.getId())) {
                            mMembers.remove(i);
                        }

                    }

                }
                setmMembersText();
            }
        });

        mContactLayout.setLisOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAppliaction.getInstance(), SeacherContactActivity.class);
                Bundle bundle = new Bundle();
                // The current selection is passed along so the search screen can mark people who
                // are already picked.
                bundle.putSerializable("members", (Serializable) mMembers);
                intent.putExtras(bundle);
                intent.putExtra("gkType", gkType);
                intent.putExtra("showHistory", true);
                startActivityForResult(intent, SEARCH_SUCCES);
            }
        });

        tvComit.setOnClickListener(this);

    }

    private void refreshData() {

        // Hands the seeded member list and gkType to the contact layout for its initial display.
        mContactLayout.initDefault(mMembers, gkType);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comit) {
            // In create mode the dialog is dismissed as soon as createGroupChat returns, before
            // the asynchronous callback. In add mode it stays up until one of the RequestInterface
            // callbacks dismisses it.
            showprocessdialog();
            if (isCreate) {
                createGroupChat();
                dismissdialog();
            } else {
                // Only the accounts in mNewMembers are sent, so existing locked members are not
                // added again.
                List<MemberInfo> memberInfos = new ArrayList<>();
                for (GroupMemberInfo member : mNewMembers) {
                    memberInfos.add(new MemberInfo(member.getAccount()));
                }
                ToolSeverUtils.getInstace().addGroupMember(groupId, memberInfos, ADD_SUCCES, this);
            }
        }

    }

    /**
     * Rebuilds mNewMembers from the edit flags and shows the bottom bar only when something is
     * picked. For example, three picked members give "确定(3)".
     */
    public void setmMembersText() {
        mNewMembers.clear();
        for (GroupMemberInfo member : mMembers) {
            if (member.isEdit()) mNewMembers.add(member);
        }
        if (!ListUtils.isEmpty(mNewMembers)) {
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            tvComit.setText("确定(" + mNewMembers.size() + ")");
            adapter.setList(mNewMembers);
        } else findViewById(R.id.ll_bottom).setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The friend picker replaces mMembers with the list it returns. An empty result leaves the
        // current selection as it is.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            List<GroupMemberInfo> selList = (List<GroupMemberInfo>) data.getExtras().getSerializable("selList");
            if (ListUtils.isEmpty(selList)) return;
            mMembers = selList;
            setmMembersText();
            mContactLayout.getContactMainListView().setDataSource2(mMembers);

        } else if (resultCode == RESULT_CANCELED && requestCode == SUPERVISOR) {
            if (data != null) {
                BundleParData bundleParData = (BundleParData) data.getSerializableExtra("data");
                if (!ListUtils.isEmpty(bundleParData.getDeleteData())) {
                    // removeAll matches entries through GroupMemberInfo.equals.
                    mMembers.removeAll(bundleParData.getDeleteData());
                }
                setMembersSize(bundleParData.getMaps());
                setmMembersText();
                mContactLayout.getContactMainListView().setDataSource2(mMembers);
            }
        } else if (requestCode == SEARCH_SUCCES && resultCode == RESULT_OK) {
            // Search results are merged in: entries already contained (by equals) are skipped, so
            // no duplicates are added.
            List<GroupMemberInfo> selList = (List<GroupMemberInfo>) data.getExtras().getSerializable("groups");
            if (ListUtils.isEmpty(selList)) return;
            for (GroupMemberInfo info : selList) {
                if (!mMembers.contains(info)) mMembers.add(info);
            }
            setmMembersText();
            mContactLayout.getContactMainListView().setDataSource2(mMembers);
        }

    }

    /**
     * Flattens all lists in the map. For each person it builds a probe holding only the account
     * and adds a full entry with edit set to true when indexOf finds no match. For example, lists
     * of 3 and 2 people with one already present add 4 entries.
     */
    private void setMembersSize(Map<String, List<ChrangeTwoChildren>> maps) {
        for (List<ChrangeTwoChildren> childrens : maps.values()) {
            for (ChrangeTwoChildren info : childrens) {
                GroupMemberInfo info1 = new GroupMemberInfo();
                info1.setAccount(info.getUserName());
                if (mMembers.indexOf(info1) == -1) {
                    info1.setComName(info.getComName());
                    info1.setIconUrl(info.getAvatar());
                    info1.setNickName(info.getCnName());
                    info1.setEdit(true);
                    mMembers.add(info1);
                }
            }
        }

    }

    /**
     * Builds the GroupInfo from mNewMembers and asks the UIKit to create the group. On success it
     * opens the new chat and finishes this screen.
     */
    private void createGroupChat() {
        if (mCreating) {
            return;
        }
        // At least one new member is required; the creator alone is not enough.
        if (ListUtils.isEmpty(mNewMembers)) {
            ToastUtil.toastLongMessage(getResources().getString(R.string.tips_empty_group_member));
            return;
        }
        GroupInfo groupInfo = new GroupInfo();
        StringBuilder builder = new StringBuilder();
        // The count includes the creator, so 3 picked members give "群聊(4人)".
        String groupName = "群聊(" + (mNewMembers.size() + 1) + "人)";
        // The group name field is encoded as the display name, "###", then "1###" followed by the
        // stored hospital value when all new members share the same non-empty company, or "2"
        // otherwise.
        builder.append(groupName).append("###");

        boolean isSameCompany = true;
        // When the first new member has no company, the code goes straight to "2" without checking
        // the others.
        if (!AbStrUtil.isEmpty(mNewMembers.get(0).getComName())) {
            String companyName = mNewMembers.get(0).getComName();
            for (int i = 1; i < mNewMembers.size(); i++) {
                if (AbStrUtil.isEmpty(mNewMembers.get(i).getComName()) || !companyName.equals(mNewMembers.get(i).getComName())) {
                    isSameCompany = false;
                    break;
                }
            }

            if (isSameCompany) {
                builder.append("1");
                builder.append("###" + MyAppliaction.getTools().getValue("hospital"));
            } else builder.append("2");
        } else builder.append("2");

        groupInfo.setChatName(groupName);
        groupInfo.setGroupName(builder.toString());
        groupInfo.setMemberDetails(mNewMembers);
        // mGroupType must be a valid index into the group_type array; the default of 1 needs at
        // least two entries.
        groupInfo.setGroupType(mGroupTypeValue.get(mGroupType));
        groupInfo.setJoinType(2);


        mCreating = true;

        GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ChatInfo info = new ChatInfo();
                info.setType(V2TIMConversation.V2TIM_GROUP);
                // The callback's data is used as the new group's id.
                info.setId(data.toString());
                info.setChatName(groupName);
                Intent intent = new Intent(MyAppliaction.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                // The activity is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyAppliaction.getInstance().startActivity(intent);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mCreating = false;
                // The toast text is looked up by error code in TxErrConstants.txErrMsgMap.
                ToastUtil.toastShortMessage(TxErrConstants.txErrMsgMap.get(errCode));
            }
        });
    }

    @Override
    public void onRequestSucesss(int requestCode, JSONObject result) {
        dismissdialog();
        switch (requestCode) {
            case ADD_SUCCES:
                // The group's member list is set to mMembers (old members plus new ones), and
                // RESULT_OK is returned to the caller.
                mGroupInfo.setMemberDetails(mMembers);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRequestErro(String data, int requestCode) {
        dismissdialog();
        // Shows the message text passed back with the failed request.
        ToastUtils.showToast(this, data);
    }

    @Override
    public void onRequestFail(int requestCode) {
        dismissdialog();
        ToastUtils.showToast(this, "亲,您的网络不顺畅哦!");
    }
}
