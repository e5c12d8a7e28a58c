/*
 * Robolectric test of ColophonActivity's version log. It loads pages of versions from the stub
 * backend into a pull-to-refresh list, opens a version's detail page in WebMainActivity, and
 * checks for an update from a row. The test reads the activity's list and listView fields directly
 * and calls getIntegralLogList to fetch the next page.
 */
package com.zenbevia.acaide.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColophonActivityTest {

    @Test
    public void pagesTheVersionLogOpensAVersionAndChecksForUpdate() {
        TestBackend.get();
        ColophonActivity a = Robolectric.buildActivity(ColophonActivity.class).setup().get();
        // The first page holds ten versions, newest first. After a full page, both pull directions
        // stay on.
        TestBackend.await(() -> a.list.size() == 10);
        assertEquals("1.5.1", a.list.get(0).getVersionName());
        assertEquals(PullToRefreshBase.Mode.BOTH, a.listView.getMode());
        a.getIntegralLogList();
        // The second page adds only two versions, fewer than the first page's ten, so pulling up
        // for more is switched off.
        TestBackend.await(() -> a.list.size() == 12);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, a.listView.getMode());

        ListView list = a.listView.getRefreshableView();
        // ListView position 3 maps to list entry 2; positions are offset by one because of the
        // header row.
        list.performItemClick(null, 3, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url, url.contains("h5/versionDetail?") && url.contains("id=" + a.list.get(2).getId()) && url.contains("appCode=csxgk"));

        // Position 1 is the first version row, so this clicks the newest entry's update button.
        View first = list.getAdapter().getView(1, null, list);
        first.findViewById(R.id.tv_check_update).performClick();
        // A progress dialog shows during the check, so the test waits until another alert has
        // replaced it.
        TestBackend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.5.1", shadowOf(dialog).getTitle().toString());
    }
}
