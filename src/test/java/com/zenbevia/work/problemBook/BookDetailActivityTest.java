/*
 * Checks the problem-book detail screen for problem ids served by the test backend. The open
 * helper stores token, hospital and user id and builds the activity with the int extra "id". Each
 * test then waits until the records list has an adapter, which it takes as the sign that loading
 * is done. The first test reads the header fields, the source list and the photo list, then clicks
 * each of four record rows and the right button to see which screen each one starts and with which
 * extras. The second covers a problem with no source, suggestion or photos, and an id the backend
 * does not know.
 */
package com.zenbevia.work.problemBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.TestBackend;
import com.zenbevia.acaide.main.fragment.WebMainActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.ProblemDataXhVo;
import com.zenbevia.web.WorkWebActivity;
import com.zenbevia.work.checklist.MoreDataActivity;
import com.zenbevia.work.handwash.report.ReportWebViewDemo;
import com.zenbevia.work.problems_xh.ProblemProgressXHAcivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    /**
     * The tools values are written before the activity is built and set up, so they are in place
     * from its first lifecycle call.
     */
    private static BookDetailActivity open(int id) {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
        MyAppliaction.getTools().putValue("user_id", "1");
        Intent intent = new Intent(MyAppliaction.getContext(), BookDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    /**
     * The view is cast without a check, so a wrong id fails the test with an exception rather than
     * an assertion message.
     */
    private static String text(BookDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProblemAndOpensEachRecordAndTheMaterial() {
        BookDetailActivity a = open(1);
        ListView records = a.findViewById(R.id.listview);
        // Waiting for the records adapter is the only sign of a finished load; every field read
        // below depends on it.
        TestBackend.await(() -> records.getAdapter() != null);
        assertEquals("心内一病区", text(a, R.id.tv_depart));
        assertEquals("督查结果", text(a, R.id.tv_source));
        assertEquals("重点部门查核表", text(a, R.id.tv_indexName));
        assertEquals("待改进", text(a, R.id.tv_typename));
        assertEquals("治疗车清洁区与污染区未分开", text(a, R.id.tv_exist_answer));
        // The problem text is shown but disabled, so it is read-only on this screen.
        assertFalse(a.findViewById(R.id.tv_exist_answer).isEnabled());
        ListView source = a.findViewById(R.id.lv_source);
        assertEquals(3, source.getAdapter().getCount());
        assertEquals("【条目】治疗车物品摆放", source.getAdapter().getItem(2));
        // inside the ScrollView both lists lay out all their rows
        assertEquals(3, source.getChildCount());
        assertEquals(4, records.getChildCount());
        RecyclerView photos = a.findViewById(R.id.uploadlog);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getItemCount());

        // performItemClick passes a null view, so the position alone picks the row. Each click
        // starts one activity, and getNextStartedActivity takes it off the queue in order.
        records.performItemClick(null, 0, 0);
        Intent hand = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportWebViewDemo.class.getName(), hand.getComponent().getClassName());
        // Row 0 carries id and superState as strings but toolsId as an int, so reading either one
        // with the other getter would give the default.
        assertEquals("31", hand.getStringExtra("id"));
        assertEquals(400340, hand.getIntExtra("toolsId", 0));
        assertEquals("2", hand.getStringExtra("superState"));
        records.performItemClick(null, 1, 1);
        Intent hjwb = shadowOf(a).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), hjwb.getComponent().getClassName());
        String url = hjwb.getStringExtra("url");
        // The URL is checked piece by piece, so the order of query parameters does not matter, and
        // the url message prints the whole string on failure.
        assertTrue(url, url.contains("h5/hjwbDetails?") && url.contains("resultId=41") && url.contains("indexLibId=7") && url.contains("token=t-admin"));
        records.performItemClick(null, 2, 2);
        Intent task = shadowOf(a).getNextStartedActivity();
        assertEquals(WorkWebActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("ZDBM", task.getStringExtra("toolCode"));
        assertEquals(400343, task.getIntExtra("toolsId", 0));
        assertTrue(task.getStringExtra("url").contains("dataId=2"));
        records.performItemClick(null, 3, 3);
        Intent flow = shadowOf(a).getNextStartedActivity();
        assertEquals(ProblemProgressXHAcivity.class.getName(), flow.getComponent().getClassName());
        // Row 3 passes the whole problem as a serializable ProblemDataXhVo whose id matches the
        // opened id 1.
        assertEquals(1, ((ProblemDataXhVo) flow.getSerializableExtra("data")).getId());

        // 找资料 with the problem's tool
        a.findViewById(R.id.rightButton).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreDataActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(400341, more.getIntExtra("toolsId", 0));
    }

    @Test
    public void aProblemWithoutSourceOrToolAndAnUnknownProblem() {
        BookDetailActivity a = open(2);
        TestBackend.await(() -> ((ListView) a.findViewById(R.id.listview)).getAdapter() != null);
        assertEquals("已加入督导本", text(a, R.id.tv_typename));
        // With no source, suggestion or photos, these views are GONE rather than empty. The right
        // button still sends toolsId 400341.
        assertEquals(View.GONE, a.findViewById(R.id.lv_source).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_suggest).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.uploadlog).getVisibility());
        a.findViewById(R.id.rightButton).performClick();
        assertEquals(400341, shadowOf(a).getNextStartedActivity().getIntExtra("toolsId", 0));

        // The unknown id builds a second activity. Its only visible result is the latest toast,
        // which the test waits for.
        open(99);
        TestBackend.await(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
