/*
 * Runs the supervision home screen with nine status tabs against the test backend. Badge numbers
 * are read from the QBadgeView inside each tab view, and row counts from the list minus its two
 * extra rows. The test first stops the home screen, then adds a supervision through
 * ProblemPrepairActivity and feeds the result back by hand. It then applies a date filter through
 * FeedbackFilterActivity. A finally block removes the added problem from the server's shared data
 * even when an assertion fails.
 */
package com.zenbevia.work.problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.PullGesture;
import com.zenbevia.TestBackend;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.work.task.statistics.DataStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

import q.rorbin.badgeview.QBadgeView;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SupervisorHomeActivityTest {

    /**
     * Walks the tab strip's first child, the row of tab views, and returns the text of the first
     * visible QBadgeView in tab i. It returns an empty string when none shows.
     */
    static String badge(SupervisorHomeActivity a, int i) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) a.mTab.getChildAt(0)).getChildAt(i);
        for (int c = 0; c < tab.getChildCount(); c++) {
            View v = tab.getChildAt(c);
            if (v instanceof QBadgeView && v.getVisibility() == View.VISIBLE) return ((TextView) v).getText().toString();
        }
        return "";
    }

    static int rows(PullToRefreshListView list) {
        // The refreshable ListView counts two rows beyond the data, so a count of 8 means 6
        // problems.
        return list.getRefreshableView().getCount() - 2;
    }

    @Test
    public void statusPagesCountsAddingASupervisionAndTheFilter() {
        BackendServer server = TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
        MyAppliaction.getTools().putValue("isPdcaVersion", 0);
        Intent start = new Intent(MyAppliaction.getContext(), SupervisorHomeActivity.class).putExtra("toolsId", 400341).putExtra("toolCode", "WS");
        ActivityController<SupervisorHomeActivity> home = Robolectric.buildActivity(SupervisorHomeActivity.class, start).setup();
        SupervisorHomeActivity a = home.get();
        assertEquals(9, a.mTab.getTabCount());
        PullToRefreshListView list = a.findViewById(R.id.listView);
        // The wait covers both the first page and a badge on tab 1, since the rows and the counts
        // can arrive at different times.
        TestBackend.await(() -> rows(list) == 6 && !badge(a, 1).isEmpty());
        // tab 0 has no badge; infection office 4, departments 2, then states 1..6
        String[] counts = {"", "4", "2", "1", "2", "1", "", "1", "1"};
        for (int i = 0; i < counts.length; i++) assertEquals("tab " + i, counts[i], badge(a, i));

        // Child 0 of the bottom tool row opens statistics, and child 3 starts the add screen for a
        // result.
        a.tablelay.getChildAt(0).performClick();
        assertEquals(DataStatisticsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // add a supervision: no tool extras; on return the badges follow, the list shows it on a pull-down
        a.tablelay.getChildAt(3).performClick();
        // Pausing and stopping the home screen puts it in the background while the add screen
        // runs.
        home.pause().stop();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNull(add.getStringExtra("toolCode"));
        assertFalse(add.getBooleanExtra("isOpen", true));
        // The captured intent builds the add screen, so that screen gets exactly the extras the
        // home screen sent.
        ProblemPrepairActivity p = Robolectric.buildActivity(ProblemPrepairActivity.class, add).setup().get();
        p.findViewById(R.id.btn_comit).performClick();
        assertEquals("请填写存在问题", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_ward)).setText("检验科");
        ((EditText) p.findViewById(R.id.et_problem)).setText("标本转运箱未消毒");
        p.findViewById(R.id.btn_comit).performClick();
        TestBackend.await(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        try {
            // The order restart, then result, then resume matches a returning activity, which gets
            // its result before it resumes.
            home.restart();
            shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
            home.resume();
            // The new problem raises tab 1 from 4 to 5 and tab 3 from 1 to 2. The list stays at 6
            // rows until a pull-down brings it to 7, with the new problem at adapter position 1.
            TestBackend.await(() -> badge(a, 1).equals("5"));
            assertEquals("2", badge(a, 3));
            assertEquals(6, rows(list));
            PullGesture.pull(list, true);
            TestBackend.await(() -> rows(list) == 7);
            assertEquals("标本转运箱未消毒", ((TextView) list.getRefreshableView().getAdapter().getView(1, null, list).findViewById(R.id.tv_title)).getText().toString());

            // filter: dates from the filter screen narrow the page and the counts
            a.topview.getRightTextView().performClick();
            Intent filter = shadowOf(a).getNextStartedActivity();
            ComonFilterVo sent = (ComonFilterVo) filter.getSerializableExtra("data");
            assertEquals("改进状态", sent.getStatusTxt());
            // The filter screen gets the status label and nine status entries.
            assertEquals(9, sent.getStatus2().length);
            FeedbackFilterActivity f = Robolectric.buildActivity(FeedbackFilterActivity.class, filter).setup().get();
            ((TextView) f.findViewById(R.id.tv_start_time)).setText("2024-03-02");
            ((TextView) f.findViewById(R.id.tv_end_time)).setText("2024-03-04");
            f.findViewById(R.id.btn_confirm).performClick();
            // The filter result is handed back by hand, using the filter screen's own result
            // intent.
            shadowOf(a).receiveResult(filter, Activity.RESULT_OK, shadowOf(f).getResultIntent());
            // The two-day range cuts the page to three rows and tab 2 to 1, and tab 1 drops from 5
            // to 2.
            TestBackend.await(() -> rows(list) == 3 && badge(a, 2).equals("1"));
            assertEquals("2", badge(a, 1));
        } finally {
            // Every problem with the ward name typed above is removed under the server's lock, so
            // the shared data returns to its starting set.
            synchronized (server) {
                for (Iterator<JsonElement> it = server.data().getAsJsonArray("problems").iterator(); it.hasNext(); ) {
                    JsonObject o = it.next().getAsJsonObject();
                    if ("检验科".equals(o.get("wardName").getAsString())) it.remove();
                }
            }
        }
    }
}
