/*
 * Drives the points-log screen against the test backend after storing a token and user id. The
 * activity loads a first page of ten rows, and a pull-down refresh leaves page two at ten rows. A
 * direct call to getIntegralLogList then adds the three-row final page, which leaves only
 * pull-from-start mode, and a last refresh drops back to one page.
 */
package com.zenbevia.work.olive_mall;

import static org.junit.Assert.assertEquals;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenbevia.PullGesture;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OliveMallDetailsActivityTest {

    @Test
    public void pagesThePointsLogToItsLastPageAndRefreshes() {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("user_id", "1");
        OliveMallDetailsActivity a = Robolectric.buildActivity(OliveMallDetailsActivity.class).setup().get();
        TestBackend.await(() -> a.list.size() == 10);
        assertEquals("2024-03-13 09:00:00", a.list.get(0).getCreateTime());
        // a full page: pull-down refresh stays with load-more
        assertEquals(PullToRefreshBase.Mode.BOTH, a.listView.getMode());
        PullGesture.pull(a.listView, true);
        // The list is still ten rows after this refresh, so a pull-down replaces the rows rather
        // than adding to them.
        TestBackend.await(() -> a.PAGE == 2 && !a.listView.isRefreshing());
        assertEquals(10, a.list.size());

        // the last page: 3 more rows, only refresh is left
        a.getIntegralLogList();
        TestBackend.await(() -> a.list.size() == 13);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, a.listView.getMode());
        assertEquals("2024-03-01 09:00:00", a.list.get(12).getCreateTime());
        PullGesture.pull(a.listView, true);
        // A refresh after the last page goes back to a single page of ten rows.
        TestBackend.await(() -> a.list.size() == 10);
    }
}
