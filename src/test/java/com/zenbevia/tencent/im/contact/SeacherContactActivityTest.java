/*
 * Tests SeacherContactActivity, which loads a contact list on open and, after a typing pause,
 * searches hospital contacts and friends. open waits for the initial two-entry load. search types
 * a query, advances the main looper past the pause, then waits for the expected row count and last
 * row name. name builds one row and reads whichever name view that row type has. The tests cover
 * opening a chat and recording it in the search history, the login state restricting search to
 * friends, pick mode with a preset member list, and an expired IM login sending the user to the
 * login screen.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.logic.DataBaseHelper;
import com.zenbevia.vo.ContactSearchCache;
import com.zenbevia.work.report.model.FriendChildren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeacherContactActivityTest {

    private static SeacherContactActivity open(Intent intent) {
        SeacherContactActivity a = Robolectric.buildActivity(SeacherContactActivity.class, intent).setup().get();
        // contactList must hold its two entries before any query is typed, so that a search never
        // runs ahead of the initial load.
        TestBackend.await(() -> a.contactList.size() == 2);
        return a;
    }

    /** Types the query and waits out the 800 ms pause, then for the rows (the last one named last). */
    private static void search(SeacherContactActivity a, String query, int rows, String last) {
        ((EditText) a.findViewById(R.id.et_search)).setText(query);
        // Advances fake time by the 800 ms pause. Without it, the delayed search posted by the
        // text change would stay queued on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The last name is checked as well as the count because two different queries can give the
        // same count, as both queries here give four rows. The name check proves the rows of the
        // earlier query were replaced.
        TestBackend.await(() -> a.autoAdapter.getCount() == rows && name(a, rows - 1).equals(last));
    }

    private static String name(SeacherContactActivity a, int position) {
        View row = a.autoAdapter.getView(position, null, new FrameLayout(a));
        // Section header rows have top_name and contact rows do not, so the presence of that view
        // decides which text is read.
        TextView name = row.findViewById(row.findViewById(R.id.top_name) != null ? R.id.top_name : R.id.tvCity);
        return name.getText().toString();
    }

    @Test
    public void searchesHospitalContactsAndFriendsAndOpensAChat() throws Exception {
        login("t-admin", "13800000001", "1");
        SeacherContactActivity a = open(new Intent());
        // Four rows: a hospital-contacts header at 0, one hospital contact, a friends header at 2,
        // and the matching friend last.
        search(a, "李", 4, "李芳");
        assertEquals("院内联系人", name(a, 0));
        assertEquals("第一人民医院/护士", ((TextView) a.autoAdapter.getView(1, null, new FrameLayout(a)).findViewById(R.id.tv_comName)).getText().toString());
        assertEquals("好友联系人", name(a, 2));
        // A new query replaces the rows of the last one.
        search(a, "赵", 4, "赵敏");

        // Clicking the contact row under the first header starts a chat carrying a ChatInfo, and
        // stores that contact as the first ContactSearchCache entry.
        a.autoAdapter.getView(1, null, new FrameLayout(a)).performClick();
        ChatInfo chat = (ChatInfo) nextStarted().getSerializableExtra("chatInfo");
        assertEquals("13800000004", chat.getId());
        assertEquals("赵敏", chat.getChatName());
        List<ContactSearchCache> history = DataBaseHelper.getDbUtilsInstance(a).findAll(ContactSearchCache.class);
        assertEquals("13800000004", history.get(0).getUserName());
    }

    @Test
    public void withoutStateOneOrSixOnlyFriendsAreSearched() {
        // The third login argument is the state. With a value other than 1 or 6, only the friends
        // section appears, so the same query yields two rows.
        login("t-admin", "13800000001", "2");
        SeacherContactActivity a = open(new Intent());
        search(a, "李", 2, "李芳");
        assertEquals("好友联系人", name(a, 0));
        search(a, "赵", 2, "赵敏");
    }

    @Test
    public void pickModeReturnsThePicksWithoutARemovedOne() {
        login("t-admin", "13800000001", "1");
        GroupMemberInfo me = new GroupMemberInfo();
        me.setAccount("13800000001");
        me.setEdit(false);
        List<GroupMemberInfo> members = new ArrayList<>();
        members.add(me);
        Bundle bundle = new Bundle();
        bundle.putSerializable("members", (java.io.Serializable) members);
        SeacherContactActivity a = open(new Intent().putExtras(bundle).putExtra("showHistory", true));
        search(a, "李", 4, "李芳");
        View hospitalRow = a.autoAdapter.getView(1, null, new FrameLayout(a));
        // Clicking the same row twice toggles it. The submit label first counts one pick; once
        // none are left, the bottom bar hides. The result then holds only the friend picked
        // afterwards, not the preset member or the deselected row.
        hospitalRow.performClick();
        assertEquals("确定(1)", ((TextView) a.findViewById(R.id.tv_submit)).getText().toString());
        hospitalRow.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.bottom).getVisibility());

        search(a, "赵", 4, "赵敏");
        a.autoAdapter.getView(3, null, new FrameLayout(a)).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<GroupMemberInfo> picked = (List<GroupMemberInfo>) shadowOf(a).getResultIntent().getSerializableExtra("groups");
        assertEquals(1, picked.size());
        assertEquals("13800000004", picked.get(0).getAccount());
    }

    @Test
    public void expiredLoginFromImSendsToLogin() {
        // With this login the IM side rejects the session. The test waits for the stored token to
        // be emptied, then expects LoginPhoneActivity started with FLAG_ACTIVITY_NEW_TASK.
        login("t-gone", "13800000001", "1");
        Robolectric.buildActivity(SeacherContactActivity.class).setup();
        TestBackend.await(() -> MyAppliaction.getTools().getValue("token").isEmpty());
        Intent next = nextStarted();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
