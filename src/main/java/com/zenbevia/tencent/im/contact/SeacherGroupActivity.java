/*
 * Searches the members of a group passed as a GroupInfo, with the owner removed, filtering as the
 * user types. What a tap does depends on intent extras. If "delMembers" is present, the tapped
 * member is returned as the result unless it is already listed. If "isXin" is true, a confirmed
 * tap transfers group ownership through the IM SDK. Otherwise the tap opens a chat or a profile,
 * chosen by the group's gkType.
 */
package com.zenbevia.tencent.im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.dialog.FristDialog;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.server.HttpUtils;
import com.zenbevia.tencent.im.inter.GroupFilterListener;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.work.checklist.search.view.SearchView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.TxErrConstants;

import java.util.ArrayList;
import java.util.List;

public class SeacherGroupActivity extends BaseActivity {

    SearchView mSearchView;
    LinearLayout empty;
    TextView textView;
    private ListView listView;
    private GroupInfo mGroupInfo;
    /**
     * Set only when the "delMembers" extra exists; a non-null value takes priority over the
     * transfer and detail modes.
     */
    private List<GroupMemberInfo> memberInfoList;//需要删除或者 需要剔除的成员

    private List<GroupMemberInfo> list = new ArrayList<>();
    private List<GroupMemberInfo> gList = new ArrayList<>();
    private SearchGroupAdapter adapter = null;
    boolean isTransferOwner = false;//群转让

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the friend-search layout, so the same view ids apply.
        setContentView(R.layout.search_friend_activity);
        setViews();
        setData();
        setListeners();
    }

    private void setData() {
        initData();
        adapter = new SearchGroupAdapter(this, list, gList, mGroupInfo, new GroupFilterListener() {
            @Override
            public void getFilterData(List<GroupMemberInfo> list) {
                setItemClick();
                if (ListUtils.isEmpty(list)) {
                    listView.setVisibility(View.GONE);
                    // Shows the "no match" text only when something is typed; an empty box just
                    // hides the message.
                    if (!AbStrUtil.isEmpty(mSearchView.getEtSearch())) {
                        empty.setVisibility(View.VISIBLE);
                        textView.setText("群成员中没有“" + mSearchView.getEtSearch() + "”");
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                } else {
                    empty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
        listView.setAdapter(adapter);

    }

    protected void setItemClick() {
        adapter.setOnItemClickListener(new SearchGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GroupMemberInfo contact) {
                if (memberInfoList != null) {
                    // Uses the list's contains, so the match depends on GroupMemberInfo's
                    // equality.
                    if (memberInfoList.contains(contact)) {
                        ToastUtils.showToast(SeacherGroupActivity.this, "已选择了该人员！");
                    } else {
                        // The chosen member goes back under "data" and the screen closes at once.
                        contact.setChecked(true);
                        setResultData(contact);
                    }
                } else if (isTransferOwner) {
                    //群主转让

                    showFirstDialog(SeacherGroupActivity.this, "温馨提示", "确定选择“" + contact.getNickName() + "”为新群主，您将自动放弃群主身份", "取消", "确定", new FristDialog.ButtomClick() {
                        @Override
                        public void onLeftLienster() {
                            dismissdialog();
                        }

                        @Override
                        public void onRightLienster() {
                            // The progress dialog is dismissed on both success and error. Success
                            // returns RESULT_OK with no data.
                            showprocessdialog();
                            V2TIMManager.getGroupManager().transferGroupOwner(mGroupInfo.getId(), contact.getAccount(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    dismissdialog();
                                    ToastUtil.toastShortMessage("转让成功！");
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    dismissdialog();
                                    // Code 6014 is passed to HttpUtils.onAuthentLoseEfficacy;
                                    // every other code is shown through
                                    // TxErrConstants.txErrMsgMap.
                                    if (code == 6014) {
                                        HttpUtils.onAuthentLoseEfficacy(desc, MyAppliaction.getContext());
                                    } else {
                                        ToastUtil.toastShortMessage(TxErrConstants.txErrMsgMap.get(code));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // getNotNullInt turns gkType into the int that startDetail branches on: 1
                    // opens a chat, any other value opens a profile.
                    startDetail(AbStrUtil.getNotNullInt(mGroupInfo.getGkType()), contact);
                }
            }
        });
    }

    private void setResultData(GroupMemberInfo contact) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("data", contact);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void startDetail(int type, GroupMemberInfo contact) {
        if (type == 1) {
            startChatActivity(contact);
        } else {
            startProfileActivity(contact);

        }
    }

    private void startChatActivity(GroupMemberInfo contact) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(contact.getAccount());
        chatInfo.setChatName(contact.getNickName());
        // setClassName makes the intent explicit, so the named activity receives it despite the
        // custom action string.
        Intent intent = new Intent("myAction");
        intent.putExtra("chatInfo", chatInfo);
        intent.setClassName(this, "com.zenbevia.tencent.im.chat.ChatActivity");
        startActivity(intent);

    }

    private void startProfileActivity(GroupMemberInfo contact) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(contact.getAccount());
        Intent intent = new Intent("myAction");
        // The profile screen receives a ChatInfo carrying only the type and account id.
        intent.putExtra("content", chatInfo);
        intent.setClassName(this, "com.zenbevia.tencent.im.contact.FriendProfileActivity");
        startActivity(intent);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Reads extras without a null check, so this screen needs a "data" GroupInfo in its
        // intent.
        mGroupInfo = (GroupInfo) extras.getSerializable("data");
        if (extras.getSerializable("delMembers") != null) {
            memberInfoList = (List<GroupMemberInfo>) extras.getSerializable("delMembers");
        }
        isTransferOwner = getIntent().getBooleanExtra("isXin", false); //转让标识

        // The probe holds only the owner's account, and remove(Object) drops the first member
        // equal to it. Copying into a new list leaves mGroupInfo's own member list unchanged.
        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
        groupMemberInfo.setAccount(mGroupInfo.getOwner());
        List<GroupMemberInfo> memberInfos = new ArrayList<>();
        memberInfos.addAll(mGroupInfo.getMemberDetails());
        memberInfos.remove(groupMemberInfo); //去除群主
        gList = memberInfos;

    }

    private void setListeners() {
        setItemClick();
        mSearchView.setEtSearchOnTextWatcherListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
        // init(this) gives the search view the activity before any listener is attached.
        mSearchView.init(this);
        empty = findView(R.id.empty);
        textView = findView(R.id.tv);


    }

}
