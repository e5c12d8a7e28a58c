/*
 * Checks the screen for choosing a new group owner against the test backend. start builds a group
 * @TGS#1001 owned by 张明 with three members and passes it as the serializable "groupInfo" extra.
 * One test picks a row and checks that the activity finishes with RESULT_OK and a toast, and that
 * the backend now records the new owner. The other checks that the search screen is opened for a
 * result and that its RESULT_OK is passed straight on.
 */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import static com.zenbevia.tencent.im.ImTests.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.tencent.im.ImTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GroupMemberManagerActivityTest {

    /** 感控小组 as its owner 张明 hands it on. */
    private static Intent start() {
        // The owner's account is also the first member, so the list the screen builds has
        // something to leave out.
        GroupInfo info = new GroupInfo();
        info.setId("@TGS#1001");
        info.setOwner("13800000001");
        ArrayList<GroupMemberInfo> members = new ArrayList<>();
        for (String[] m : new String[][]{{"13800000001", "张明"}, {"13800000002", "李芳"}, {"13800000004", "赵敏"}}) {
            GroupMemberInfo member = new GroupMemberInfo();
            member.setAccount(m[0]);
            member.setNickName(m[1]);
            members.add(member);
        }
        info.setMemberDetails(members);
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupInfo", info);
        return new Intent().putExtras(bundle);
    }

    @Test
    public void choosingAMemberMakesThemTheOwner() {
        BackendServer server = login("t-admin", "13800000001", "1");
        GroupMemberManagerActivity a = Robolectric.buildActivity(GroupMemberManagerActivity.class, start()).setup().get();
        assertEquals("选择新群主", ((TextView) a.findViewById(R.id.page_title)).getText().toString());
        ListView list = a.findViewById(R.id.group_member_list);
        // Three members give two rows: the owner is not offered as the new owner.
        assertEquals(2, list.getAdapter().getCount());
        // With 张明 left out, row 1 is 赵敏, which is why the backend's owner is checked against
        // 13800000004 below.
        list.performItemClick(ImTests.row(list, 1), 1, 1);
        // The transfer reply arrives on another thread, so the looper runs until the screen
        // closes.
        TestBackend.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("转让成功！", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            assertEquals("13800000004", server.find("imGroups", "groupID", "@TGS#1001").get("owner").getAsString());
        }
    }

    @Test
    public void theSearchScreensTransferIsPassedOn() {
        login("t-admin", "13800000001", "1");
        GroupMemberManagerActivity a = Robolectric.buildActivity(GroupMemberManagerActivity.class, start()).setup().get();
        a.findViewById(R.id.ll_search_check).performClick();
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        // The search screen must be opened for a result with request code 110 and isXin set;
        // otherwise the result handed back below would not reach the screen.
        assertEquals(110, search.requestCode);
        assertEquals(true, search.intent.getBooleanExtra("isXin", false));
        // Returning RESULT_OK with no data must close this screen with RESULT_OK too, so both
        // screens close together.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, null);
        assertEquals(true, a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
