/*
 * Exercises ContactSelectAcrivity in create mode (no extras) and in add mode (a GroupInfo under
 * "data"). Picks come from conversation rows, the organisation picker, the friend picker and the
 * contact search. Each result updates one selection, whose size shows on the confirm button as
 * "确定(n)". Confirming either creates a group or adds members on the stub server. The server's
 * state is then checked under its monitor. An unknown account in the picks makes the screen stay
 * open and change nothing.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.nextStarted;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.tencent.im.menu.StartGroupChatActivity;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.view.SelectedMvvmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ContactSelectAcrivityTest {

    /**
     * Builds a picked member from an account and a company name; the company may be null.
     */
    private static GroupMemberInfo member(String account, String comName) {
        GroupMemberInfo m = new GroupMemberInfo();
        m.setAccount(account);
        m.setComName(comName);
        return m;
    }

    /**
     * Confirm button text, which carries the selection count, such as "确定(2)".
     */
    private static String count(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_comit)).getText().toString();
    }

    @Test
    public void picksFromConversationsOrganisationAndFriendsCreateTheGroup() {
        BackendServer server = login("t-admin", "13800000001", "1");
        // The screen reads the hospital and the user's name in addition to the login values.
        MyAppliaction.getTools().putValue("hospital", "1");
        MyAppliaction.getTools().putValue("name", "张明");
        ContactSelectAcrivity a = Robolectric.buildActivity(ContactSelectAcrivity.class).setup().visible().get();
        RecyclerView conversations = a.findViewById(R.id.contact_list);
        TestBackend.await(() -> conversations.getAdapter().getItemCount() >= 2);
        // Selecting the first conversation makes the count 1.
        row(conversations, 0).performClick();
        assertEquals("确定(1)", count(a));

        // The organisation picker hands back a new pick and a removal.
        RecyclerView entries = a.findViewById(R.id.my_list);
        row(entries, 1).performClick();
        ShadowActivity.IntentForResult org = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectedMvvmActivity.class.getName(), org.intent.getComponent().getClassName());
        Map<String, List<ChrangeTwoChildren>> maps = new HashMap<>();
        // The picker's result groups picks by department name, here one user parsed from JSON
        // under "内科".
        maps.put("内科", Collections.singletonList(new Gson().fromJson(
                "{\"userName\":\"13800000004\",\"cnName\":\"赵敏\",\"comName\":\"第一人民医院\"}", ChrangeTwoChildren.class)));
        BundleParData data = new BundleParData();
        data.setMaps(maps);
        data.setDeleteData(Collections.singletonList(member("13800000002", null)));
        // The result is delivered with RESULT_CANCELED; the count still reads 1 afterwards.
        shadowOf(a).receiveResult(org.intent, Activity.RESULT_CANCELED, new Intent().putExtra("data", data));
        assertEquals("确定(1)", count(a));

        // The friend picker returns the whole list.
        row(entries, 0).performClick();
        ShadowActivity.IntentForResult friends = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(StartGroupChatActivity.class.getName(), friends.intent.getComponent().getClassName());
        GroupInfo handed = (GroupInfo) friends.intent.getSerializableExtra("groupInfo");
        // The friend picker is handed the current selection; its result is that selection plus
        // 13800000002, which brings the count to 2.
        ArrayList<GroupMemberInfo> selList = new ArrayList<>(handed.getMemberDetails());
        selList.add(member("13800000002", "第一人民医院"));
        shadowOf(a).receiveResult(friends.intent, Activity.RESULT_OK, new Intent().putExtra("selList", selList));
        assertEquals("确定(2)", count(a));

        a.findViewById(R.id.tv_comit).performClick();
        // The screen finishes only after the server has answered, so the test waits for
        // isFinishing.
        TestBackend.await(a::isFinishing);
        ChatInfo chat = (ChatInfo) nextStarted().getSerializableExtra("chatInfo");
        // The name counts three members, matching the three accounts stored on the server. The
        // server-side name carries an extra "###1###1" suffix.
        assertEquals("群聊(3人)", chat.getChatName());
        synchronized (server) {
            JsonObject group = server.find("imGroups", "groupID", chat.getId());
            assertEquals("群聊(3人)###1###1", group.get("groupName").getAsString());
            assertEquals("13800000001", group.get("owner").getAsString());
            JsonArray members = group.getAsJsonArray("members");
            assertEquals(3, members.size());
        }
    }

    @Test
    public void addModeAddsTheSearchPicksToTheGroup() {
        BackendServer server = login("t-nurse", "13800000002", "1");
        // The group's extras switch the screen to add mode, which hides the bottom bar.
        GroupInfo info = SeacherGroupActivityTest.group();
        info.setGkType("2");
        Bundle extras = new Bundle();
        extras.putSerializable("data", info);
        ContactSelectAcrivity a = Robolectric.buildActivity(ContactSelectAcrivity.class, new Intent().putExtras(extras)).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom).getVisibility());
        a.findViewById(R.id.ll_search_check).performClick();
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SeacherContactActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search is handed the group's two existing members.
        assertEquals(2, ((List<?>) search.intent.getSerializableExtra("members")).size());
        ArrayList<GroupMemberInfo> groups = new ArrayList<>();
        groups.add(member("13800000004", null));
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("groups", groups));
        assertEquals("确定(1)", count(a));

        a.findViewById(R.id.tv_comit).performClick();
        TestBackend.await(a::isFinishing);
        // Add mode ends with RESULT_OK, and the picked account joins @TGS#1002.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        synchronized (server) {
            JsonArray members = server.find("imGroups", "groupID", "@TGS#1002").getAsJsonArray("members");
            assertTrue(members.contains(new JsonPrimitive("13800000004")));
        }
    }

    /** Opens the screen (create mode without extras) and brings back a known and an unknown account from the search. */
    private static ContactSelectAcrivity pickKnownAndUnknown(Intent intent) {
        // Returns one account that the server knows (98) and one it does not (99). Confirming must
        // show the "用户不存在" toast.
        ContactSelectAcrivity a = Robolectric.buildActivity(ContactSelectAcrivity.class, intent).setup().get();
        a.findViewById(R.id.ll_search_check).performClick();
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<GroupMemberInfo> picks = new ArrayList<>(Arrays.asList(member("13800000098", null), member("13800000099", null)));
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("groups", picks));
        a.findViewById(R.id.tv_comit).performClick();
        TestBackend.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast stops the next call's wait from matching the old text.
        ShadowToast.reset();
        return a;
    }

    @Test
    public void anUnknownPickCreatesNoGroupAndAddsNobody() {
        BackendServer server = login("t-nurse", "13800000002", "1");
        int groups;
        int members;
        synchronized (server) {
            // Registers 98 as a known account in no group, so only 99 is unknown; the counts are
            // taken before any picks.
            server.list("imAccounts").add("13800000098"); // known, in no group
            groups = server.list("imGroups").size();
            members = server.find("imGroups", "groupID", "@TGS#1002").getAsJsonArray("members").size();
        }
        // Runs create mode first and add mode second. In neither mode may the group count or the
        // members of @TGS#1002 change, and the add-mode screen must stay open.
        pickKnownAndUnknown(new Intent());
        Bundle extras = new Bundle();
        extras.putSerializable("data", SeacherGroupActivityTest.group());
        assertFalse(pickKnownAndUnknown(new Intent().putExtras(extras)).isFinishing());
        synchronized (server) {
            assertEquals(groups, server.list("imGroups").size());
            assertEquals(members, server.find("imGroups", "groupID", "@TGS#1002").getAsJsonArray("members").size());
        }
    }
}
