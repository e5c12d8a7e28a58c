/*
 * Tests NewFriendActivity's search list and the AddFriendAdapter rows behind it. The first test
 * searches, waits for two rows, and waits again for each row's friend relation, which arrives
 * asynchronously after the list is filled. It then follows the add button into FriendJoinActivity
 * and feeds a result back, checking that the row turns to the pending state. The second test
 * drives the adapter directly to check that a relation reply arriving after its row view was
 * reused for another position does not overwrite that view.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static com.zenbevia.tencent.im.ImTests.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;
import com.zenbevia.work.report.model.FriendChildren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    @Test
    public void rowsShowTheRelationAndAPendingRequestAfterAdding() {
        login("t-nurse", "13800000002", "1");
        NewFriendActivity a = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("1380000000");
        a.findViewById(R.id.btn_search).performClick();
        ListView list = a.findViewById(R.id.auto_list);
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        // 张明 is a friend of 李芳, 赵敏 is not: the relation arrives from IM per row.
        View zhang = row(list, 0);
        View zhao = row(list, 1);
        // The state label and the add button only become visible once each row's relation has come
        // back. Asserting before this wait would find neither shown.
        TestBackend.await(() -> zhang.findViewById(R.id.tv_state).getVisibility() == View.VISIBLE
                && zhao.findViewById(R.id.agree).getVisibility() == View.VISIBLE);
        assertEquals("已添加", ((TextView) zhang.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.GONE, zhang.findViewById(R.id.agree).getVisibility());

        zhao.findViewById(R.id.agree).performClick();
        Intent join = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FriendJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("13800000004", ((FriendChildren) join.getSerializableExtra("data")).getUserName());
        // The position handed to FriendJoinActivity is the row index. receiveResult sends it back
        // so the activity knows which row to mark as pending, even though join_text is empty.
        assertEquals(1, join.getIntExtra("position", -1));
        shadowOf(a).receiveResult(join, Activity.RESULT_OK, new Intent().putExtra("position", 1).putExtra("join_text", ""));
        TextView state = row(list, 1).findViewById(R.id.tv_state);
        assertEquals("等待验证", state.getText().toString());
    }

    @Test
    public void aLateRelationReplyLeavesARecycledRowAlone() {
        login("t-nurse", "13800000002", "1");
        NewFriendActivity a = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        List<FriendChildren> rows = new ArrayList<>();
        for (String[] p : new String[][]{{"13800000001", "张明"}, {"13800000004", "赵敏"}}) {
            FriendChildren f = new FriendChildren();
            f.setUserName(p[0]);
            f.setMobile(p[0]);
            f.setCnName(p[1]);
            rows.add(f);
        }
        AddFriendAdapter adapter = new AddFriendAdapter(a, rows);
        FrameLayout parent = new FrameLayout(a);
        // Binding position 1 first and waiting for its relation settles that row's data. Only
        // position 0's reply is then still outstanding when the view is reused.
        adapter.getView(1, null, parent);
        TestBackend.await(() -> rows.get(1).getIsTxFriend() != null);
        // 张明's row view shows 赵敏 before 张明's relation (a friend) comes back.
        View view = adapter.getView(0, null, parent);
        // The view built for position 0 is rebound to position 1 before position 0's reply lands.
        // The asserts check that it keeps position 1's non-friend look (add button shown, state
        // hidden) rather than the friend state that the late reply carries.
        adapter.getView(1, view, parent);
        TestBackend.await(() -> rows.get(0).getIsTxFriend() != null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.agree).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_state).getVisibility());
    }
}
