/*
 * Tests SeacherGroupActivity, which searches the members of one group passed in as a GroupInfo
 * under "data". It is used either for an ownership transfer ("isXin") or to pick a member. group
 * builds the fixture group owned by the account the tests log in with. pick types a query and
 * waits for exactly one row. withText finds a dialog button by its label. transfer runs the flow
 * up to confirming. The tests check the owner change on the server, the permission error on a
 * repeated transfer, the pick-mode result or refusal, and a late company reply landing on a reused
 * row.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeacherGroupActivityTest {

    /** 区域交流群 as its owner 李芳 hands it on: 李芳 and 陈刚. */
    static GroupInfo group() {
        GroupInfo info = new GroupInfo();
        // This id matches a group stored on the backend server, so the transfer changes that
        // record. The owner is the same account the tests log in with.
        info.setId("@TGS#1002");
        info.setOwner("13800000002");
        info.setGkType("2");
        ArrayList<GroupMemberInfo> members = new ArrayList<>();
        for (String[] m : new String[][]{{"13800000002", "李芳"}, {"13800000005", "陈刚"}}) {
            GroupMemberInfo member = new GroupMemberInfo();
            member.setAccount(m[0]);
            member.setNickName(m[1]);
            members.add(member);
        }
        info.setMemberDetails(members);
        return info;
    }

    private static View pick(SeacherGroupActivity a, String query) {
        ((EditText) a.findViewById(R.id.et_search)).setText(query);
        ListView list = a.findViewById(R.id.auto_list);
        TestBackend.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        return row(list, 0);
    }

    private static View withText(View view, String text) {
        // Depth-first search with an early return: the first match in child order wins, and null
        // means no TextView in the tree has that text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SeacherGroupActivity transfer() {
        Bundle extras = new Bundle();
        extras.putSerializable("data", group());
        SeacherGroupActivity a = Robolectric.buildActivity(SeacherGroupActivity.class,
                new Intent().putExtras(extras).putExtra("isXin", true)).setup().get();
        View chen = pick(a, "陈");
        TextView company = chen.findViewById(R.id.tv_comName);
        // The row's company text loads after the row appears. The transfer waits for it before
        // clicking, so the row is fully bound.
        TestBackend.await(() -> "仁和中心医院".equals(company.getText().toString()));
        chen.performClick();
        // Clicking the member row opens a confirmation dialog, and its confirm button is located
        // by label.
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        return a;
    }

    @Test
    public void transfersTheOwnershipOnlyOnce() {
        BackendServer server = login("t-nurse", "13800000002", "1");
        SeacherGroupActivity a = transfer();
        TestBackend.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("转让成功！", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            assertEquals("13800000005", server.find("imGroups", "groupID", "@TGS#1002").get("owner").getAsString());
        }
        // No longer the owner: the IM error is shown and the screen stays.
        SeacherGroupActivity again = transfer();
        TestBackend.await(() -> "操作权限不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, again.isFinishing());
    }

    @Test
    public void pickModeReturnsTheMemberOrRefusesAPickedOne() {
        login("t-nurse", "13800000002", "1");
        GroupInfo info = group();
        ArrayList<GroupMemberInfo> picked = new ArrayList<>();
        picked.add(info.getMemberDetails().get(1));
        Bundle extras = new Bundle();
        extras.putSerializable("data", info);
        // "delMembers" lists members that are already picked. Choosing one of them only shows a
        // toast saying so.
        extras.putSerializable("delMembers", picked);
        SeacherGroupActivity a = Robolectric.buildActivity(SeacherGroupActivity.class, new Intent().putExtras(extras)).setup().get();
        pick(a, "陈").performClick();
        assertEquals("已选择了该人员！", ShadowToast.getTextOfLatestToast());

        // The same bundle is reused with an empty "delMembers". The query matches a single row,
        // and clicking it returns that member under "data".
        extras.putSerializable("delMembers", new ArrayList<GroupMemberInfo>());
        a = Robolectric.buildActivity(SeacherGroupActivity.class, new Intent().putExtras(extras)).setup().get();
        pick(a, "1380000000").performClick();
        GroupMemberInfo member = (GroupMemberInfo) shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals("13800000005", member.getAccount());
    }

    /** Waits until a reply is queued on the main thread, without running it. */
    static void awaitQueued() throws InterruptedException {
        // Polls up to 500 times at 10 ms intervals (about five seconds) while the main looper is
        // idle. It returns as soon as something is queued, or silently at the limit, so the
        // caller's later asserts are what catch a reply that never came.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
    }

    @Test
    public void aLateCompanyReplyLeavesARecycledRowAlone() throws Exception {
        BackendServer server = login("t-nurse", "13800000002", "1");
        GroupInfo info = group();
        Bundle extras = new Bundle();
        extras.putSerializable("data", info);
        SeacherGroupActivity a = Robolectric.buildActivity(SeacherGroupActivity.class, new Intent().putExtras(extras)).setup().get();
        // Built directly so the test controls binding. Both member lists are the fixture's own
        // details.
        SearchGroupAdapter adapter = new SearchGroupAdapter(a, info.getMemberDetails(), info.getMemberDetails(), info, null);
        FrameLayout parent = new FrameLayout(a);
        View view = adapter.getView(0, null, parent);
        TextView company = view.findViewById(R.id.tv_comName);
        awaitQueued();
        // Holding the server's monitor while idling runs only the first member's company reply.
        // The view is now bound to the second member and must not take the first member's company.
        synchronized (server) {
            // The row now shows 陈刚, whose reply waits; 李芳's reply runs.
            adapter.getView(1, view, parent);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotEquals("第一人民医院", company.getText().toString());
        }
        // Once the monitor is released, the second member's reply arrives and fills the company
        // text.
        TestBackend.await(() -> "仁和中心医院".equals(company.getText().toString()));
    }
}
