/*
 * Exercises the hospital picker list against the stub backend: the first page fills 10 rows and
 * load-more brings the total to 13, a blank search is refused with a toast while a keyword narrows
 * the list to one row, and tapping that row finishes with HOSPITAL_RESULT_CODE plus the hospital's
 * name and id. A second test stops the server mid-list so that load-more fails, then restarts it
 * on the same port and shows that the failed page is fetched again rather than skipped.
 */
package com.zenbevia.acaide.main.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;
import com.zenbevia.vo.HospitalBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HospitalListActivityTest {

    @Before
    public void setUp() {
        // Makes sure a stub backend is running before each test builds its activity, since the
        // list starts loading during setup.
        TestBackend.get();
    }

    /**
     * The ListView wraps its adapter with header and footer views, so these are subtracted to
     * count only hospital rows; for example 10 hospitals plus one footer give a count of 11 and 10
     * rows.
     */
    private static int rows(HospitalListActivity a) {
        ListAdapter adapter = a.listView.getAdapter();
        return adapter.getCount() - a.listView.getHeaderViewsCount() - a.listView.getFooterViewsCount();
    }

    @Test
    public void pagesSearchesAndPicksAHospital() {
        HospitalListActivity a = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
        TestBackend.await(() -> rows(a) == 10);
        a.onLoadMore();
        TestBackend.await(() -> rows(a) == 13);

        ((EditText) a.findViewById(R.id.et_search)).setText(" ");
        a.findViewById(R.id.searchTv).performClick();
        assertEquals("搜索关键字不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_search)).setText("长沙");
        a.findViewById(R.id.searchTv).performClick();
        TestBackend.await(() -> rows(a) == 1);

        // Position 1 is the only result row: the wrapped adapter puts a header at 0, which is also
        // why getItem(1) is read below.
        a.listView.performItemClick(null, 1, 0);
        assertEquals(HospitalListActivity.HOSPITAL_RESULT_CODE, shadowOf(a).getResultCode());
        HospitalBean bean = (HospitalBean) a.listView.getAdapter().getItem(1);
        assertEquals("长沙人民医院", shadowOf(a).getResultIntent().getStringExtra("hospital_name"));
        assertEquals(bean.getId() + "", shadowOf(a).getResultIntent().getStringExtra("hospital_id"));
    }

    @Test
    public void aFailedLoadMoreCanBeTriedAgainForTheSamePage() throws Exception {
        HospitalListActivity a = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
        TestBackend.await(() -> rows(a) == 10);
        BackendServer server = TestBackend.get();
        int port = server.port();
        // Stopping the server makes the next load-more request fail; the port is kept so the
        // restart in finally brings the backend back where the activity expects it, even when the
        // assertion fails.
        server.stop();
        try {
            footer(a).performClick();
            TestBackend.await(() -> "亲,您的网络不顺畅哦!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestBackend.restart(port);
        }
        footer(a).performClick();
        // Exactly 13, not more, shows that the retry asked for the same second page instead of
        // moving past the failed one.
        TestBackend.await(() -> rows(a) == 13);
    }

    /**
     * The last position of the wrapped adapter is the footer, so getView there returns the
     * load-more view whose click triggers the next page.
     */
    private static View footer(HospitalListActivity a) {
        ListAdapter adapter = a.listView.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, a.listView);
    }
}
