/*
 * Drives the screening-conditions screen end to end: the label and check-type grids, the unit and
 * tool pickers reached through activity results, and the start and end pickers, then reads the
 * SearchManageBean it returns. Each test stores token and hospital values before the activity
 * loads its options from the backend, and open waits for that load. The picker screens are built
 * here from the intent the screen started, and their result intents are fed back by hand through
 * receiveResult. Dialog buttons and views are found by walking the latest dialog's view tree.
 */
package com.zenbevia.work.report.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.TimeUtil;
import com.zenbevia.vo.BundleParData;
import com.zenbevia.work.report.model.ChrangeTwoChildren;
import com.zenbevia.work.report.model.SearchManageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreeningConditionActivityTest {

    @Before
    public void login() {
        // The backend has to be running before the activity starts, since the activity loads its
        // grids on creation.
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        MyAppliaction.getTools().putValue("hospital", "1");
    }

    private static ScreeningConditionActivity open(int searchTimeType) {
        Intent intent = new Intent(MyAppliaction.getContext(), ScreeningConditionActivity.class).putExtra("searchTimeType", searchTimeType);
        ScreeningConditionActivity a = Robolectric.buildActivity(ScreeningConditionActivity.class, intent).setup().get();
        // The label grid gets its adapter only once the options arrive, so every test starts from
        // loaded grids.
        TestBackend.await(() -> ((GridView) a.findViewById(R.id.label_gv)).getAdapter() != null);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(GridView grid, int position) {
        // Passes no row view; the position doubles as the item id.
        grid.performItemClick(null, position, position);
    }

    /** The picker dialog's button with this text. */
    private static void press(String label) {
        // Searches the dialog shown most recently, so the picker must have been opened just
        // before.
        Dialog d = ShadowDialog.getLatestDialog();
        press(d.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search for the first Button whose text equals label; returns whether
     * performClick handled it, and false when no button matches, which press(String) ignores.
     */
    private static boolean press(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (press(((ViewGroup) v).getChildAt(i), label)) return true;
        }
        return false;
    }

    /**
     * Depth-first search returning the first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void labelTypeUnitsToolsAndPeriodMakeTheSearch() {
        ScreeningConditionActivity a = open(1);
        GridView labels = a.findViewById(R.id.label_gv);
        assertEquals(3, labels.getAdapter().getCount());
        // Clicking the same label twice toggles it: the first click sets labelType to the
        // position, the second clears it to null.
        click(labels, 1);
        assertEquals(Integer.valueOf(1), a.searchManageBean.getLabelType());
        click(labels, 1);
        assertNull(a.searchManageBean.getLabelType());
        click(a.findViewById(R.id.checktype_gv), 3);
        assertEquals(Integer.valueOf(3), a.searchManageBean.getDimValue());

        // units: picked in SelectedMvvmActivity, which answers with result code 0
        a.findViewById(R.id.deapartTxt).performClick();
        // The unit picker is started for a result; its intent is handed to a SelectedMvvmActivity
        // built here instead of one launched by the system.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectedMvvmActivity units = Robolectric.buildActivity(SelectedMvvmActivity.class, pick).setup().get();
        ListView list = units.findViewById(R.id.list);
        // The unit list loads from the backend; at least four rows are needed for the picks at 0,
        // 1 and 3.
        TestBackend.await(() -> list.getAdapter().getCount() >= 4);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 3, 3);
        units.findViewById(R.id.comfirm).performClick();
        assertEquals(0, shadowOf(units).getResultCode());
        BundleParData par = (BundleParData) shadowOf(units).getResultIntent().getSerializableExtra("data");
        java.util.Set<String> depts = new java.util.HashSet<>();
        // The result map is keyed by the department names of the picked rows, whatever their
        // order.
        for (int i : new int[]{0, 1, 3}) depts.add(((ChrangeTwoChildren) list.getAdapter().getItem(i)).getDeptName());
        assertEquals(depts, par.getMaps().keySet());
        // Result code 0 is RESULT_CANCELED, yet the screen still takes the units from the intent;
        // three picks give the 3 in the label and three unit ids.
        shadowOf(a).receiveResult(pick, 0, shadowOf(units).getResultIntent());
        assertEquals("已选择3个单元", text(a, R.id.deapartTxt));
        assertEquals(3, a.searchManageBean.getUnitIdList().size());

        // tools: SelectToolActivity answers RESULT_OK with selList
        a.findViewById(R.id.tooltype_txt).performClick();
        Intent tools = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectToolActivity t = Robolectric.buildActivity(SelectToolActivity.class, tools).setup().get();
        RecyclerView toolList = t.findViewById(R.id.recyclerview_son);
        TestBackend.await(() -> toolList.getAdapter().getItemCount() == 2);
        toolList.measure(0, 0);
        toolList.layout(0, 0, 480, 1000);
        // Lays the list out again after the first click so the holder looked up for position 1
        // matches the list's current state.
        toolList.findViewHolderForAdapterPosition(0).itemView.performClick();
        toolList.measure(0, 0);
        toolList.layout(0, 0, 480, 1000);
        toolList.findViewHolderForAdapterPosition(1).itemView.performClick();
        t.findViewById(R.id.comfirm_btn).performClick();
        shadowOf(a).receiveResult(tools, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        assertEquals("已选择2个督查工具", text(a, R.id.tooltype_txt));
        // The two picked tools show up as index-library ids 1 and 2, in pick order.
        assertEquals(Arrays.asList(1, 2), a.searchManageBean.getIndexLibIdList());

        // period: the wheels open on this month; an end before the start is refused
        a.findViewById(R.id.start_time).performClick();
        // searchTimeType 1 opens a month wheel; its selected entry, read through
        // getDisplayedValues, is the current month in the yyyy年MM月 pattern.
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        String month = TimeUtil.getCurrentDate("yyyy年MM月");
        assertEquals(month, wheel.getDisplayedValues()[wheel.getValue()]);
        press("确定");
        assertEquals(month, text(a, R.id.start_time));
        a.findViewById(R.id.end_time).performClick();
        wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Steps one entry back on the wheel; the refusal shows that this entry lies before the
        // start month.
        wheel.setValue(wheel.getValue() - 1);
        press("确定");
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // A refused end leaves the end field empty.
        assertEquals("", text(a, R.id.end_time));

        a.findViewById(R.id.comfirmBtn).performClick();
        SearchManageBean result = (SearchManageBean) shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The start is kept in two forms: the displayed text and a yyyyMM value for the query.
        assertEquals(month, result.getStartTimeStr());
        assertEquals(TimeUtil.getCurrentDate("yyyyMM"), result.getStartTime());
        assertEquals(Integer.valueOf(3), result.getDimValue());
        assertEquals(3, result.getUnitIdList().size());
    }

    @Test
    public void freeDatesNeedAnEndNotBeforeTheStartAndResetClearsAll() {
        ScreeningConditionActivity a = open(5);
        a.findViewById(R.id.start_time).performClick();
        DatePicker picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from zero, so month 2 shows as 03 in the field's yyyy.MM.dd
        // text.
        picker.updateDate(2024, 2, 10);
        press("确定");
        assertEquals("2024.03.10", text(a, R.id.start_time));
        a.findViewById(R.id.end_time).performClick();
        // The test relies on the end-date dialog reading this same picker, which is why the picker
        // is set before pressing the button and, further down, before the dialog is opened again.
        picker.updateDate(2024, 2, 9);
        press("确定");
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.end_time));
        picker.updateDate(2024, 2, 11);
        a.findViewById(R.id.end_time).performClick();
        press("确定");
        // In free-date mode the end time is stored in the same yyyy.MM.dd form as the displayed
        // text.
        assertEquals("2024.03.11", a.searchManageBean.getEndTime());

        click(a.findViewById(R.id.label_gv), 2);
        // Reset clears the label, both times and their texts together.
        a.findViewById(R.id.resetBtn).performClick();
        assertNull(a.searchManageBean.getLabelType());
        assertNull(a.searchManageBean.getStartTime());
        assertEquals("", text(a, R.id.start_time));
        assertTrue(a.searchManageBean.getEndTimeStr().isEmpty());
    }

    @Test
    public void resetAfterAFailedQueryClearsTheDates() {
        // An empty token makes the option query fail, and the screen reports the failure with a
        // toast; waiting for that toast means the failure has been handled before reset.
        MyAppliaction.getTools().putValue("token", "");
        Intent intent = new Intent(MyAppliaction.getContext(), ScreeningConditionActivity.class).putExtra("searchTimeType", 5);
        ScreeningConditionActivity a = Robolectric.buildActivity(ScreeningConditionActivity.class, intent).setup().get();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        // Sets the start directly, since the failed load leaves the pickers unused.
        a.searchManageBean.setStartTime("2024.03.10");
        a.findViewById(R.id.resetBtn).performClick();
        assertNull(a.searchManageBean.getStartTime());
    }
}
