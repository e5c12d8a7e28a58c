/*
 * Tests SeacherFriendActivity, which filters a list of friends or groups passed in as the "data"
 * extra. open logs in, sets user_id and builds the activity. filter types a query and waits for
 * auto_list to show the given number of rows. The tests cover four cases: opening a friend's
 * profile and finding it again as a history chip on the next visit; pick mode, where preset
 * members appear checked and the result gains the new pick; group mode, with its own hint, type
 * label and chat type; and a SearchFriendAdapter row reused before a late member-list reply
 * arrives.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.nextStarted;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeacherFriendActivityTest {

    /**
     * Only the first friend has a remark. A query that matches only the remark therefore isolates
     * that row, and the row shows the remark rather than the nickname.
     */
    private static ArrayList<ContactItemBean> friends() {
        ArrayList<ContactItemBean> list = new ArrayList<>();
        ContactItemBean li = new ContactItemBean("13800000002");
        li.setNickname("李芳");
        li.setRemark("小李");
        ContactItemBean zhao = new ContactItemBean("13800000004");
        zhao.setNickname("赵敏");
        list.add(li);
        list.add(zhao);
        return list;
    }

    private static SeacherFriendActivity open(Bundle extras) {
        login("t-admin", "13800000001", "1");
        // user_id is set after login and before every build, so every activity the tests create
        // sees the same value.
        MyAppliaction.getTools().putValue("user_id", "1");
        return Robolectric.buildActivity(SeacherFriendActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    private static ListView filter(SeacherFriendActivity a, String query, int rows) {
        ((EditText) a.findViewById(R.id.et_search)).setText(query);
        ListView list = a.findViewById(R.id.auto_list);
        // The filtered list shows up only after the text change is handled. Visibility and row
        // count are awaited together so that a stale adapter is not read.
        TestBackend.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void filtersFriendsOpensTheProfileAndKeepsIt() {
        Bundle extras = new Bundle();
        extras.putSerializable("data", friends());
        SeacherFriendActivity a = open(extras);
        ListView list = filter(a, "小", 1);
        assertEquals("小李", ((TextView) row(list, 0).findViewById(R.id.tvCity)).getText().toString());
        row(list, 0).findViewById(R.id.selectable_contact_item).performClick();
        assertEquals("13800000002", ((ContactItemBean) nextStarted().getSerializableExtra("content")).getId());

        ((EditText) a.findViewById(R.id.et_search)).setText("王");
        // A query with no match hides the list and shows the empty view, with the query quoted
        // inside the message text.
        TestBackend.await(() -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals("联系人中没有“王”", ((TextView) a.findViewById(R.id.tv)).getText().toString());

        // The history of the next visit has the opened contact; its chip opens the profile.
        SeacherFriendActivity again = open(extras);
        ViewGroup chips = again.findViewById(R.id.gv_history);
        assertEquals("小李", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        assertEquals("13800000002", ((ChatInfo) nextStarted().getSerializableExtra("content")).getId());
    }

    @Test
    public void pickModeMarksTheMembersAndReturnsThePicks() {
        GroupMemberInfo me = new GroupMemberInfo();
        me.setAccount("13800000001");
        me.setEdit(false);
        GroupMemberInfo li = new GroupMemberInfo();
        li.setAccount("13800000002");
        List<GroupMemberInfo> members = new ArrayList<>();
        members.add(me);
        members.add(li);
        Bundle extras = new Bundle();
        extras.putSerializable("data", friends());
        extras.putSerializable("members", (Serializable) members);
        SeacherFriendActivity a = open(extras);
        ListView list = filter(a, "芳", 1);
        // The second preset member is already in "members", so its row is shown checked without
        // being clicked.
        assertEquals(true, ((android.widget.CheckBox) row(list, 0).findViewById(R.id.contact_check_box)).isChecked());
        list = filter(a, "赵", 1);
        row(list, 0).findViewById(R.id.selectable_contact_item).performClick();
        // The label shows two, while the returned list holds three entries: both preset members
        // followed by the new pick at index 2.
        assertEquals("确定(2)", ((TextView) a.findViewById(R.id.tv_comit)).getText().toString());
        a.findViewById(R.id.tv_comit).performClick();
        List<GroupMemberInfo> picked = (List<GroupMemberInfo>) shadowOf(a).getResultIntent().getSerializableExtra("members");
        assertEquals(3, picked.size());
        assertEquals("13800000004", picked.get(2).getAccount());
    }

    @Test
    public void groupModeSearchesGroupNames() {
        ArrayList<ContactItemBean> groups = new ArrayList<>();
        ContactItemBean group = new ContactItemBean("@TGS#1001");
        group.setNickname("感控小组");
        group.setGroup(true);
        group.setGroupType("1");
        groups.add(group);
        Bundle extras = new Bundle();
        extras.putSerializable("data", groups);
        // group_type 1 switches the activity to group mode. The search hint changes, and a group's
        // groupType "1" is shown as the type name asserted below.
        extras.putInt("group_type", 1);
        SeacherFriendActivity a = open(extras);
        assertEquals("按群组名称搜索", ((EditText) a.findViewById(R.id.et_search)).getHint().toString());
        ListView list = filter(a, "感控", 1);
        assertEquals("内部", ((TextView) row(list, 0).findViewById(R.id.tv_type_name)).getText().toString());
        row(list, 0).findViewById(R.id.selectable_contact_item).performClick();
        ChatInfo chat = (ChatInfo) nextStarted().getSerializableExtra("chatInfo");
        // Clicking a group row starts a chat whose ChatInfo has type 2 and uses the group's
        // nickname as the chat name.
        assertEquals(2, chat.getType());
        assertEquals("感控小组", chat.getChatName());
    }

    /** The number of member faces the group icon was given (the stand-in keeps them to itself). */
    private static int faces(View row) {
        try {
            Field urls = ConversationIconView.class.getDeclaredField("iconUrls");
            urls.setAccessible(true);
            return ((List<?>) urls.get(row.findViewById(R.id.conversation_icon))).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aLateMemberReplyLeavesARecycledGroupRowAlone() throws Exception {
        ArrayList<ContactItemBean> groups = new ArrayList<>();
        for (String id : new String[]{"@TGS#1001", "@TGS#1002"}) {
            ContactItemBean group = new ContactItemBean(id);
            group.setGroup(true);
            groups.add(group);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("data", groups);
        extras.putInt("group_type", 1);
        SeacherFriendActivity a = open(extras);
        BackendServer server = TestBackend.get();
        // The adapter is built directly, outside the activity's list, so the test decides exactly
        // when each row view is bound and rebound.
        SearchFriendAdapter adapter = new SearchFriendAdapter(a, groups, groups, null);
        FrameLayout parent = new FrameLayout(a);
        View view = adapter.getView(0, null, parent);
        // Returns once the first group's reply is queued on the main looper, leaving it unrun.
        SeacherGroupActivityTest.awaitQueued();
        // The main looper is idled while the server's monitor is held, so only the reply already
        // queued for the first group runs. The view is by then bound to the second group and must
        // still have no faces.
        synchronized (server) {
            // The row now shows @TGS#1002, whose reply waits; the reply of @TGS#1001 runs.
            adapter.getView(1, view, parent);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, faces(view));
        }
        // Once the monitor is released, the second group's reply arrives. The face count must
        // equal that group's member count in the server's imGroups record.
        int members = server.find("imGroups", "groupID", "@TGS#1002").getAsJsonArray("members").size();
        TestBackend.await(() -> faces(view) == members);
    }
}
