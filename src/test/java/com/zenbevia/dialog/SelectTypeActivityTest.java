/*
 * Tests SelectTypeActivity, a two-pane picker of problem categories: the left list holds
 * categories, and the right list flattens them into a header per category followed by its
 * children, with a childless category also getting a pickable row of its own. In multi mode up to
 * four rows can be picked, the selected strip removes a pick, and confirming returns them under
 * "s_data"; in single mode one tap returns at once. Search opens SearchCellActivity with the
 * pickable rows, and its result is fed back into the picker. Scrolling the rows moves the category
 * highlight.
 */
package com.zenbevia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.acaide.main.setting.SearchCellActivity;
import com.zenbevia.adapter.RecyclerTypeAdapter;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.JobListVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SelectTypeActivityTest {

    /**
     * Builds one category or row; children are copied into a new list so each parent owns its own
     * children list.
     */
    private static JobListVo vo(String id, String name, String parentId, JobListVo... children) {
        JobListVo vo = new JobListVo();
        vo.setId(id);
        vo.setName(name);
        vo.setParentId(parentId);
        List<JobListVo> list = new ArrayList<>();
        for (JobListVo c : children) list.add(c);
        vo.setChildren(list);
        return vo;
    }

    /** rows: 0 手卫生, 1 洗手时机, 2 洗手方法, 3 环境清洁, 4 环境清洁 (its own pick), 5 医疗废物, 6 分类, 7 转运 */
    private static SelectTypeActivity open(boolean more) {
        ArrayList<JobListVo> data = new ArrayList<>();
        data.add(vo("1", "手卫生", null, vo("11", "洗手时机", "1"), vo("12", "洗手方法", "1")));
        data.add(vo("2", "环境清洁", null));
        data.add(vo("3", "医疗废物", null, vo("31", "分类", "3"), vo("32", "转运", "3")));
        Bundle extras = new Bundle();
        extras.putSerializable("data", data);
        extras.putBoolean("more", more);
        return Robolectric.buildActivity(SelectTypeActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    private static void tap(Activity a, int list, int position) {
        // Idling the main looper first runs pending layout and posted work, so the holder for the
        // position exists and has current data before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<JobListVo> result(Activity a, String key) {
        return (List<JobListVo>) shadowOf(a).getResultIntent().getSerializableExtra(key);
    }

    @Test
    public void multiPicksUpToFourAndTheStripUnpicks() {
        SelectTypeActivity a = open(true);
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_more).getVisibility());
        tap(a, R.id.recyclerview_son, 0); // a header: nothing
        // Rows 1, 2, 4 and 6 are four pickable rows, which reaches the limit.
        for (int row : new int[]{1, 2, 4, 6}) tap(a, R.id.recyclerview_son, row);
        assertEquals(4, a.strList.size());
        // A fifth pick is refused with the limit toast and leaves the selection unchanged.
        tap(a, R.id.recyclerview_son, 7);
        assertEquals("最多选择 4个问题类别！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, a.strList.size());

        // removing 环境清洁 from the strip clears its own row, not the header above it
        tap(a, R.id.rlv_selected, 2);
        assertEquals(3, a.strList.size());
        assertFalse(a.allList.get(4).isSelected());
        tap(a, R.id.recyclerview_son, 4);
        assertEquals(4, a.strList.size());

        a.findViewById(R.id.comfirm_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(4, result(a, "s_data").size());
    }

    @Test
    @Config(qualifiers = "w400dp-h400dp")
    public void scrollingTheRowsMovesTheCategoryHighlight() {
        SelectTypeActivity a = open(true);
        RecyclerView rows = a.findViewById(R.id.recyclerview_son);
        rows.smoothScrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView categories = a.findViewById(R.id.recyclerview);
        // Row 7 (转运) belongs to the third category, so the highlight moves to index 2.
        assertEquals(2, ((RecyclerTypeAdapter) categories.getAdapter()).getThisPosition());
    }

    @Test
    public void entriesEqualByNameOrByCodesMeetInAHashSet() {
        JobListVo a = vo("11", "洗手时机", "1");
        JobListVo b = vo("12", "洗手时机", "1");
        b.setAnswerType(1);
        b.setAnswerSubType(12);
        JobListVo c = vo("12", "洗手方法", "1");
        c.setAnswerType(1);
        c.setAnswerSubType(12);
        // Two entries count as one in a HashSet when their names match even with different ids, or
        // when id, answer type and subtype match even with different names.
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
        assertEquals(1, new HashSet<>(Arrays.asList(b, c)).size());
    }

    @Test
    public void singlePickReturnsAtOnceAndTheTipCanBeClosed() {
        SelectTypeActivity a = open(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_more).getVisibility());
        a.findViewById(R.id.iv_close_tips).performClick();
        // Closing the tip stores "select_close" as true in the app's tools store.
        assertTrue(MyAppliaction.getTools().getValue_boolean("select_close"));
        tap(a, R.id.recyclerview_son, 7);
        assertTrue(a.isFinishing());
        assertEquals("转运", result(a, "one_data").get(0).getName());
        // A single pick is returned both as "one_data" and as a one-item "s_data".
        assertEquals(1, result(a, "s_data").size());
    }

    @Test
    public void searchOffersTheRowsNotPickedAndAddsTheOneChosen() {
        SelectTypeActivity a = open(true);
        tap(a, R.id.recyclerview_son, 1);
        a.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchCellActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives all five pickable rows, with headers left out; it hides the
        // already picked one itself.
        assertEquals(5, ((List<?>) search.getSerializableExtra("data")).size());

        SearchCellActivity s = Robolectric.buildActivity(SearchCellActivity.class, search).setup().get();
        ListView list = s.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount()); // 洗手时机 is picked already
        ((EditText) s.findViewById(R.id.search_edt)).setText("转");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The picker's result has to be handed back by hand, since Robolectric does not deliver it
        // between the two activities.
        shadowOf(a).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(2, a.strList.size());
        // The row chosen in search (转运, row 7) becomes selected in the picker, next to the earlier
        // pick.
        assertTrue(a.allList.get(7).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After a layout pass the strip shows both picks.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rlv_selected)).getChildCount());
    }
}
