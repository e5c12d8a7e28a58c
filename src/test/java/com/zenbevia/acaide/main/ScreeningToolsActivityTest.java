/*
 * Robolectric tests for the filter screen ScreeningToolsActivity and its tool picker
 * HomeToolActivity. Tapping the tool field starts the picker, which is built by hand from that
 * intent. Its result is passed back through receiveResult, because separately built activities do
 * not exchange results on their own. Confirming the filter returns a SearchManageBean in the
 * result intent, and that intent can be fed to a new screen to show the same filter again.
 */
package com.zenbevia.acaide.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.work.report.model.SearchManageBean;
import com.zenbevia.work.report.model.ToolBean;
import com.zenbevia.work.report.view.HomeToolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ScreeningToolsActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
    }

    /**
     * Idles the main looper for 100 ms first so pending RecyclerView layout runs. Otherwise
     * findViewHolderForAdapterPosition could find no holder for the position.
     */
    private static void tap(Activity a, int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void picksToolsInHomeToolAndReturnsTheFilter() {
        // showHand 0 leaves out the hand-hygiene tools, so the picker shows two groups.
        ScreeningToolsActivity a = Robolectric.buildActivity(ScreeningToolsActivity.class, new Intent().putExtra("showHand", 0)).setup().get();
        a.findViewById(R.id.tooltype_txt).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeToolActivity.class.getName(), next.getComponent().getClassName());
        // With no earlier choice, the picker is started without a selList extra.
        assertFalse(next.hasExtra("selList"));

        HomeToolActivity tool = Robolectric.buildActivity(HomeToolActivity.class, next).setup().get();
        TestBackend.await(() -> ((RecyclerView) tool.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2); // no hand-hygiene tools without showHand
        // Picks child 1 of the first group, switches to group 1 and picks its child 0. The choices
        // add up across groups to "已选择2个".
        tap(tool, R.id.recyclerview_son, 1);
        tap(tool, R.id.recyclerview, 1);
        tap(tool, R.id.recyclerview_son, 0);
        assertEquals("已选择2个", text(tool, R.id.tv_number));
        tool.findViewById(R.id.comfirm_btn).performClick();
        // Hands the picker's result code and intent to the filter screen as the answer to its
        // request.
        shadowOf(a).receiveResult(next, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
        assertEquals("已选择2个督查工具", text(a, R.id.tooltype_txt));

        a.findViewById(R.id.comfirmBtn).performClick();
        SearchManageBean bean = (SearchManageBean) shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The ids come out in the order the tools were picked: 2, then 5.
        assertEquals(2, bean.getIndexLibIdList().get(0).intValue());
        assertEquals(5, bean.getIndexLibIdList().get(1).intValue());
    }

    @Test
    public void aGivenFilterIsShownHandedOnAndReset() {
        // showHand 1 adds the hand-hygiene group, so three groups load. One tool is picked and
        // confirmed to get a ready filter.
        ScreeningToolsActivity first = Robolectric.buildActivity(ScreeningToolsActivity.class, new Intent().putExtra("showHand", 1)).setup().get();
        first.findViewById(R.id.tooltype_txt).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        HomeToolActivity tool = Robolectric.buildActivity(HomeToolActivity.class, next).setup().get();
        TestBackend.await(() -> ((RecyclerView) tool.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3);
        tap(tool, R.id.recyclerview, 1);
        tap(tool, R.id.recyclerview_son, 0);
        tool.findViewById(R.id.comfirm_btn).performClick();
        shadowOf(first).receiveResult(next, shadowOf(tool).getResultCode(), shadowOf(tool).getResultIntent());
        first.findViewById(R.id.comfirmBtn).performClick();
        // The first screen's result extras become the start intent of a second screen, which
        // should show and hand on that filter.
        Intent given = new Intent().putExtras(shadowOf(first).getResultIntent());

        ScreeningToolsActivity a = Robolectric.buildActivity(ScreeningToolsActivity.class, given).setup().get();
        assertEquals("已选择1个督查工具", text(a, R.id.tooltype_txt));
        a.findViewById(R.id.tooltype_txt).performClick();
        // The earlier choice goes to the picker as selList.
        List<ToolBean> sel = (List<ToolBean>) shadowOf(a).getNextStartedActivity().getSerializableExtra("selList");
        assertEquals("手卫生依从性", sel.get(0).getName());
        // Reset clears the field text and both id holders in searchManageBean.
        a.findViewById(R.id.resetBtn).performClick();
        assertEquals("", text(a, R.id.tooltype_txt));
        assertTrue(a.searchManageBean.getIndexLibId().isEmpty());
        assertTrue(a.searchManageBean.getIndexLibIdList().isEmpty());
    }
}
