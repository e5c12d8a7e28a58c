/*
 * Checks FriendActivity and BlackListActivity against the seed user's data on the stub backend.
 * Friends load asynchronously into a ContactListView, and each row shows a display name plus the
 * company as bottom text. Clicking a row opens FriendProfileActivity with the ContactItemBean. The
 * search button passes the whole friend list to SeacherFriendActivity. The blacklist shows its
 * single blocked user.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.nextStarted;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    private static String name(ContactListView view, int position) {
        // ContactListView's first child is its ListView, and the name is read from tv_name of the
        // adapter's row view.
        ListView list = (ListView) ((ViewGroup) view).getChildAt(0);
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void friendsShowRemarkElseNicknameAndOpenTheProfile() {
        login("t-admin", "13800000001", "1");
        FriendActivity a = Robolectric.buildActivity(FriendActivity.class).setup().get();
        ContactListView friends = a.findViewById(R.id.contact_list_view);
        // Waits until both friends have loaded into the group data.
        TestBackend.await(() -> friends.getGroupData().size() == 2);
        assertEquals("小李", name(friends, 0));
        assertEquals("赵敏", name(friends, 1));
        // The company of the second friend is exposed as the bottom text.
        assertEquals("第一人民医院", friends.getGroupData().get(1).getButtomText());

        // Clicking row 1 (赵敏) opens the profile for account 13800000004.
        row((ListView) ((ViewGroup) friends).getChildAt(0), 1).performClick();
        Intent profile = nextStarted();
        assertEquals(FriendProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13800000004", ((ContactItemBean) profile.getSerializableExtra("content")).getId());

        a.findViewById(R.id.ll_search_check).performClick();
        Intent search = nextStarted();
        assertEquals(SeacherFriendActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives all of the friends, which is two entries.
        assertEquals(2, ((List<?>) search.getSerializableExtra("data")).size());
    }

    @Test
    public void blacklistShowsTheBlockedUsers() {
        login("t-admin", "13800000001", "1");
        BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ContactListView black = a.findViewById(R.id.black_list);
        // Waits until the single blocked user has loaded.
        TestBackend.await(() -> black.getGroupData().size() == 1);
        assertEquals("陈刚", name(black, 0));
    }
}
