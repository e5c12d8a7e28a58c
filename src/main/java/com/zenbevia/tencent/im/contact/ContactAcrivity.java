/*
 * Contacts hub screen. It passes the stored "state" value to the layout, toggles a Menu from the
 * title bar, and opens a fixed screen for each of the first four list entries and a chat for
 * conversation entries. Scanning goes through a permission result for
 * Menu.REQUEST_SCAN_PERMISSION. Once both requested permissions are granted, it starts an HMS scan
 * with request code 1. In the result, an http link opens a web page; any other text is parsed as a
 * QrCodeBean JSON, which opens a friend profile for source "user" and otherwise a group-join
 * screen after an expiry check. onResume refreshes the layout each time.
 */
package com.zenbevia.tencent.im.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.acaide.main.setting.AddGroupActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.BaseActivity;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.tencent.im.menu.Menu;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.TimeUtil;
import com.zenbevia.vo.QrCodeBean;
import com.zenbevia.work.report.view.SelectedMvvmActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactMainLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactMainListView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * 联系人
 */
public class ContactAcrivity extends BaseActivity {
    private static final String TAG = "ContactAcrivity";
    private ContactMainLayout mContactLayout;
    private Menu mMenu;
    /**
     * Request code for the HMS scan; onActivityResult uses it to pick out the scan result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_fragment);
        initViews();
    }

    private void initViews() {
        mContactLayout = (ContactMainLayout) findViewById(R.id.contact_layout);
        // The app-wide "state" value is turned into an int by AbStrUtil.getNotNullInt and handed
        // to the layout as its auth state.
        int state = AbStrUtil.getNotNullInt(MyAppliaction.getTools().getValue("state"));
        mContactLayout.setIsAuth(state);
        mMenu = new Menu(this, mContactLayout.getTitleBar());
        mContactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    // The menu's actions are rebuilt with argument 1 before every show.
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
        final ContactMainListView listView = mContactLayout.getContactMainListView();
        listView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Positions 0 to 3 are fixed entries; a tap on any other position does nothing
                // here.
                if (position == 0) {
                    // The screen is started from the application context, which is not an
                    // Activity, so FLAG_ACTIVITY_NEW_TASK is needed; without it Android refuses to
                    // start the activity.
                    Intent intent = new Intent(MyAppliaction.getInstance(), NewFriendActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppliaction.getInstance().startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(MyAppliaction.getInstance(), FriendActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppliaction.getInstance().startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(MyAppliaction.getInstance(), GroupListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppliaction.getInstance().startActivity(intent);
                } else if (position == 3) {//组织结构
                    // These extras set up the selector screen, which reads them.
                    Intent intent = new Intent(MyAppliaction.getInstance(), SelectedMvvmActivity.class);
                    intent.putExtra("zcType", 1);
                    intent.putExtra("selectType", 3);
                    intent.putExtra("isRadio", true);
                    intent.putExtra("IS_POST_NAME", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyAppliaction.getInstance().startActivity(intent);
                }
            }
        });

        // A separate listener handles conversation rows; each one opens a chat.
        listView.setOnItemClickListener2(new ContactMainListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ConversationInfo contact) {
                startChatActivity(contact);
            }
        });

        mContactLayout.setLisOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from this activity itself, unlike the list entries, which go through the
                // application context.
                Intent intent = new Intent(MyAppliaction.getInstance(), SeacherContactActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are dropped before the request code is
        // checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // 扫码返回
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj != null) {
                // 展示解码结果
                if (obj.showResult.startsWith("http", 0)) {
                    Intent intent = new Intent(this, WebMainActivity.class);
                    intent.putExtra("url", obj.showResult);
                    startActivity(intent);
                } else {
                    String jsonStr = obj.showResult;
                    try {
                        // Any exception while parsing or handling the code is caught and only
                        // printed, so a bad code changes nothing on screen.
                        QrCodeBean bean = GsonUtils.JsonToObject(jsonStr, QrCodeBean.class);
                        if (bean.getSource().equals("user")) {
                            startChatActivity(bean.getContent());
                        } else {
                            // The expiry limit is the last date string that TimeUtil.getDateList
                            // returns, converted to milliseconds and divided by 1000 to get
                            // seconds. For example, 1,700,000,000,000 ms gives 1,700,000,000, so a
                            // timeSp of 1,699,999,999 shows the expired toast.
                            List<String> list = TimeUtil.getDateList(7, "yyyy.MM.dd HH:mm", true);
                            String lastTime = ListUtils.getLastElement(list);
                            long today = TimeUtil.getStringToDate(lastTime, "yyyy.MM.dd HH:mm") / 1000;
                            if (bean.getTimeSp() < today) {
                                ToastUtil.toastShortMessage("二维码已过期");
                                return;
                            }
                            // The whole QrCodeBean is passed to the group-join screen under
                            // "data".
                            Intent intent = new Intent(MyAppliaction.getInstance(), AddGroupActivity.class);
                            Bundle mbundle = new Bundle();
                            mbundle.putSerializable("data", bean);
                            intent.putExtras(mbundle);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Nothing happens unless at least two results arrived and the first two were both granted.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (requestCode == Menu.REQUEST_SCAN_PERMISSION) {
            // Starts the scan with default analyzer options; the result returns through
            // onActivityResult with REQUEST_CODE_SCAN_ONE.
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
        }
    }

    /**
     * 跳转会话
     */
    private void startChatActivity(ConversationInfo conversation) {
        // A group conversation gets the group chat type and any other gets C2C; the id and title
        // are copied across.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversation.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(conversation.getId());
        chatInfo.setChatName(conversation.getTitle());

        Intent intent = new Intent(MyAppliaction.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyAppliaction.getInstance().startActivity(intent);
    }

    /**
     * Used for scanned user codes: it builds a C2C ChatInfo but opens FriendProfileActivity rather
     * than a chat, with the same "content" key that BlackListActivity uses.
     */
    private void startChatActivity(String userID) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(userID);
        Intent intent = new Intent(MyAppliaction.getInstance(), FriendProfileActivity.class);
        intent.putExtra("content", chatInfo);
        startActivity(intent);
    }

    private void refreshData() {
        // Runs on every resume, so the contacts layout goes back to its defaults each time the
        // screen returns.
        mContactLayout.initDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }


}
