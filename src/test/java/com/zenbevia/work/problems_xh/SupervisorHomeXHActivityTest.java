/*
 * Tests the PDCA supervision home, whose four status tabs start with the backlog. The login helper
 * stores token, user id and hospital, and the progress screen test shares it. After the first page
 * and the badges arrive, the test opens a backlog row and clicks each tool in the bottom row to
 * see which screen starts and with which extras. It then sends a start date through the filter
 * screen and waits for the smaller page.
 */
package com.zenbevia.work.problems_xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.dialog.FeedbackFilterActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.ComonFilterVo;
import com.zenbevia.vo.ProblemDataXhVo;
import com.zenbevia.work.problems.ProblemPrepairActivity;
import com.zenbevia.work.task.statistics.xh.DataStatisticsXhActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.badgeview.QBadgeView;

@RunWith(RobolectricTestRunner.class)
public class SupervisorHomeXHActivityTest {

    /**
     * The helper gets the test backend first, then writes the values. Callers run it before
     * building any screen that loads data.
     */
    static void login() {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("user_id", "1");
        MyAppliaction.getTools().putValue("hospital", "1");
    }

    /** The badge number on tab i, "" when none shows. */
    static String badge(SupervisorHomeXHActivity a, int i) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) a.mTab.getChildAt(0)).getChildAt(i);
        for (int c = 0; c < tab.getChildCount(); c++) {
            View v = tab.getChildAt(c);
            if (v instanceof QBadgeView && v.getVisibility() == View.VISIBLE) return ((TextView) v).getText().toString();
        }
        return "";
    }

    /**
     * The list is looked up on each call and can be null before the page view exists, which the
     * wait below allows for.
     */
    static PullToRefreshListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    @Test
    public void statusPagesBadgesToolTabsAndFilter() {
        login();
        Intent start = new Intent(MyAppliaction.getContext(), SupervisorHomeXHActivity.class).putExtra("toolsId", 400341).putExtra("toolCode", "WS");
        SupervisorHomeXHActivity a = Robolectric.buildActivity(SupervisorHomeXHActivity.class, start).setup().get();
        assertEquals(4, a.mTab.getTabCount());
        assertEquals("待办事项", a.mTab.getTabAt(0).getText().toString());
        // The wait needs three things: the list exists, it holds more than its two extra rows, and
        // tab 0 shows a badge.
        TestBackend.await(() -> list(a) != null && list(a).getRefreshableView().getCount() > 2 && !badge(a, 0).isEmpty());
        assertEquals("3", badge(a, 0));
        assertEquals("1", badge(a, 1));
        assertEquals("1", badge(a, 2));
        assertEquals("", badge(a, 3));
        // backlog page, newest first; a row opens its progress
        PullToRefreshListView list = list(a);
        assertEquals(3, list.getRefreshableView().getCount() - 2);
        // Position 1 is the first data row after the header, and here it is problem 6, the newest
        // backlog entry.
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ProblemProgressXHAcivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6, ((ProblemDataXhVo) open.getSerializableExtra("data")).getId());

        // tool tabs
        a.tablelay.getChildAt(0).performClick();
        Intent stat = shadowOf(a).getNextStartedActivity();
        assertEquals(DataStatisticsXhActivity.class.getName(), stat.getComponent().getClassName());
        // The statistics tool sends type 7.
        assertEquals(7, stat.getIntExtra("type", 0));
        a.tablelay.getChildAt(2).performClick();
        Intent know = shadowOf(a).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), know.getComponent().getClassName());
        String url = know.getStringExtra("url");
        // The URL is matched by its parts, so parameter order does not matter.
        assertTrue(url, url.contains("h5/needKnow?") && url.contains("toolsCode=400341") && url.contains("userId=1"));
        a.tablelay.getChildAt(3).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(ProblemPrepairActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("WS", add.getStringExtra("toolCode"));
        assertEquals(400341, add.getIntExtra("toolsId", 0));
        // The add tool passes the tool code and id on, with isOpen false.
        assertFalse(add.getBooleanExtra("isOpen", true));

        // filter from the date on: the backlog page shows the two flows since 2024-03-07
        a.topview.getRightTextView().performClick();
        Intent filter = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackFilterActivity.class.getName(), filter.getComponent().getClassName());
        FeedbackFilterActivity f = Robolectric.buildActivity(FeedbackFilterActivity.class, filter).setup().get();
        // The filter screen shows its date row for this caller.
        assertEquals(View.VISIBLE, f.findViewById(R.id.ll_date).getVisibility());
        ((TextView) f.findViewById(R.id.tv_start_time)).setText("2024-03-07");
        f.findViewById(R.id.btn_confirm).performClick();
        shadowOf(a).receiveResult(filter, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        // getFilterVo holds the returned filter, with the chosen start date and both the XH and WS
        // flags set.
        ComonFilterVo vo = a.getFilterVo();
        assertEquals("2024-03-07", vo.getStartTime());
        assertTrue(vo.isXH() && vo.isWs());
        // Only two backlog rows remain once the filter applies.
        TestBackend.await(() -> list.getRefreshableView().getCount() - 2 == 2);
    }
}
