/*
 * Covers ContactAcrivity end to end. The tests check the entry rows, whose count depends on
 * "state", and the conversation list. They also check the search button and the title menu popup.
 * Scan results are checked as well: a URL opens WebMainActivity, and a user code opens
 * FriendProfileActivity. A group code opens AddGroupActivity unless its timeSp is more than seven
 * days old, in which case a toast appears instead. open logs the seed user in and waits for the
 * conversations to load from the stub backend.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.nextStarted;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.acaide.main.setting.AddGroupActivity;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.vo.QrCodeBean;
import com.zenbevia.work.report.view.SelectedMvvmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactAcrivityTest {

    private ContactAcrivity open(String state) {
        login("t-admin", "13800000001", state);
        // visible() attaches the window, which the popup menu and clicks need.
        ContactAcrivity a = Robolectric.buildActivity(ContactAcrivity.class).setup().visible().get();
        RecyclerView conversations = a.findViewById(R.id.contact_list);
        // 张明 talks with 李芳 and 感控小组 (a group created by another test may follow).
        TestBackend.await(() -> conversations.getAdapter().getItemCount() >= 2);
        return a;
    }

    @Test
    public void entryRowsConversationsSearchAndMenuOpenTheirScreens() {
        ContactAcrivity a = open("1");
        RecyclerView entries = a.findViewById(R.id.my_list);
        assertEquals(4, entries.getAdapter().getItemCount());
        // Entry row 1 opens FriendActivity, and row 3 opens the organisation picker as a single
        // choice with selectType 3.
        row(entries, 1).performClick();
        assertEquals(FriendActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(entries, 3).performClick();
        Intent org = nextStarted();
        assertEquals(SelectedMvvmActivity.class.getName(), org.getComponent().getClassName());
        assertTrue(org.getBooleanExtra("isRadio", false));
        assertEquals(3, org.getIntExtra("selectType", 0));

        // Conversation row 1 is the group, so the chat opens with type 2 and the group's id and
        // name.
        row((RecyclerView) a.findViewById(R.id.contact_list), 1).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(2, info.getType());
        assertEquals("@TGS#1001", info.getId());
        assertEquals("感控小组", info.getChatName());

        a.findViewById(R.id.ll_search_check).performClick();
        assertEquals(SeacherContactActivity.class.getName(), nextStarted().getComponent().getClassName());

        a.findViewById(R.id.page_title_right_group).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // A second click on the same icon dismisses the popup that the first click showed.
        a.findViewById(R.id.page_title_right_group).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void organisationRowOnlyForStateOneOrSix() {
        RecyclerView entries = open("2").findViewById(R.id.my_list);
        // With state "2" the organisation row is left out, so four entry rows become three.
        assertEquals(3, entries.getAdapter().getItemCount());
    }

    /** Grants the scan permissions and answers the scanner with the code text. */
    private Intent scan(ContactAcrivity a, String code) {
        // Request code 111 with both permissions granted makes the screen start the scanner for a
        // result.
        a.onRequestPermissionsResult(111, new String[]{"camera", "storage"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent scanner = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanKitActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(a).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
        Intent next = nextStarted();
        // The scanner's own intent can also appear among the started activities, so when it comes
        // first the next one is taken instead. The result is null when no screen followed.
        return next != null && next.filterEquals(scanner) ? nextStarted() : next;
    }

    @Test
    public void scannedCodesOpenAUrlAProfileOrTheGroupJoin() {
        ContactAcrivity a = open("1");
        Intent web = scan(a, "http://127.0.0.1/h5/page");
        assertEquals(WebMainActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/page", web.getStringExtra("url"));

        Intent profile = scan(a, "{\"source\":\"user\",\"content\":\"13800000004\"}");
        assertEquals(FriendProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13800000004", ((ChatInfo) profile.getSerializableExtra("content")).getId());

        // timeSp is in seconds: six days is 518400 seconds, inside the seven-day limit.
        long sixDaysAgo = System.currentTimeMillis() / 1000 - 6 * 24 * 3600;
        Intent join = scan(a, "{\"source\":\"group\",\"content\":\"@TGS#1001\",\"groupName\":\"感控小组\",\"timeSp\":" + sixDaysAgo + "}");
        assertEquals(AddGroupActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("@TGS#1001", ((QrCodeBean) join.getSerializableExtra("data")).getContent());
    }

    @Test
    public void groupCodeOlderThanSevenDaysIsExpired() {
        ContactAcrivity a = open("1");
        // Eight days is 691200 seconds, past the limit, so the scan starts no screen and only the
        // toast appears.
        long eightDaysAgo = System.currentTimeMillis() / 1000 - 8 * 24 * 3600;
        assertNull(scan(a, "{\"source\":\"group\",\"content\":\"@TGS#1001\",\"timeSp\":" + eightDaysAgo + "}"));
        TestBackend.await(() -> "二维码已过期".equals(ShadowToast.getTextOfLatestToast()));
    }
}
