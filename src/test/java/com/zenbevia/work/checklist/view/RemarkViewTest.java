/*
 * Tests RemarkView, which shows one IndexEntryInfo and offers a scoring control chosen by its
 * evaMethod and entryType: a two- or four-option grid, a three-way grid, a plus/minus stepper, a
 * deduction picker dialog or a not-applicable box. Each test parses an entry, shows it in a new
 * RemarkView set as the activity content, makes a choice and checks the score written back into
 * that same entry object. Each choice also posts an event under "remark_updata". The listener
 * registered in setUp records its data, which in these tests reads as the option label, a comma
 * and 3, the entry's rowNum.
 */
package com.zenbevia.work.checklist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zenbevia.gk.R;
import com.zenbevia.utils.EventManager;
import com.zenbevia.work.checklist.model.IndexEntryInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemarkViewTest {
    /**
     * Filled by the listener in posting order and never cleared inside a test, so each test's last
     * event assertion covers every update that test caused.
     */
    private final List<String> events = new ArrayList<>();
    private final EventManager.OnEventListener listener = (data, key) -> events.add((String) data);
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // EventManager.getInstance() is shared between tests, so the listener is registered per
        // test and removed in tearDown. This keeps events from one test out of another test's
        // list.
        EventManager.getInstance().register("remark_updata", listener);
    }

    @After
    public void tearDown() {
        EventManager.getInstance().unregister("remark_updata", listener);
    }

    /**
     * Every entry gets rowNum 3, prefixCode "1.1" and entryName "洗手", which is why names start
     * with "1.1洗手" and events end in ",3". The float arguments are concatenated as text, so
     * entryScore 5 goes into the JSON as 5.0.
     */
    private IndexEntryInfo entry(int evaMethod, int entryType, float entryScore, float score) {
        return new Gson().fromJson("{\"rowNum\":3,\"prefixCode\":\"1.1\",\"entryName\":\"洗手\",\"evaMethod\":" + evaMethod
                + ",\"entryType\":" + entryType + ",\"entryScore\":" + entryScore + ",\"score\":" + score + "}", IndexEntryInfo.class);
    }

    /**
     * Each call creates a new view and replaces the activity content with it. setData runs after
     * the view is attached.
     */
    private RemarkView show(IndexEntryInfo info) {
        RemarkView view = new RemarkView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view);
        view.setData(info);
        return view;
    }

    /**
     * Reads the option labels straight from the adapter. Each grid cell must be a TextView.
     */
    private static List<String> options(RemarkView view) {
        GridView grid = view.findViewById(R.id.gv_selet);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the index of the first cell whose fresh view is selected, or -1 if none is. Since
     * each cell is built with a null convertView, the selection comes from the adapter's own
     * state.
     */
    private static int selected(RemarkView view) {
        GridView grid = view.findViewById(R.id.gv_selet);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getView(i, null, grid).isSelected()) return i;
        }
        return -1;
    }

    /**
     * Passes a freshly built cell along with i as both position and id, as a real tap on that cell
     * would.
     */
    private static void pick(RemarkView view, int i) {
        GridView grid = view.findViewById(R.id.gv_selet);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    private static String name(RemarkView view) {
        return ((TextView) view.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void vetoAndYesNoEntriesWriteTheirScores() {
        // evaMethod 1 with entryType 1 marks the name as "(一票否决)". A starting score of 0
        // preselects index 0, and picking index 1 writes 1.
        IndexEntryInfo veto = entry(1, 1, 5, 0);
        RemarkView view = show(veto);
        assertEquals("[合格, 不合格]", options(view).toString());
        assertEquals("1.1洗手 (一票否决)", name(view));
        assertEquals(0, selected(view));
        pick(view, 1);
        assertEquals(1f, veto.getScore(), 0);

        // With entryType 0 the same method offers 是 and 否 and shows entryScore as "(4.0分)". Score
        // 0 preselects index 1, and picking index 0 writes the full 4.
        IndexEntryInfo yesNo = entry(1, 0, 4, 0);
        view = show(yesNo);
        assertEquals("[是, 否]", options(view).toString());
        assertEquals("1.1洗手 (4.0分)", name(view));
        assertEquals(1, selected(view));
        pick(view, 0);
        assertEquals(4f, yesNo.getScore(), 0);

        // method 15 inverts: 是 is worth 0 and 否 1; its name has no score
        IndexEntryInfo inverted = entry(15, 0, 4, 0);
        view = show(inverted);
        assertEquals("1.1洗手", name(view));
        pick(view, 1);
        assertEquals(1f, inverted.getScore(), 0);
        // One event per pick, in pick order, each carrying the label that was chosen.
        assertEquals("[不合格,3, 是,3, 否,3]", events.toString());
    }

    @Test
    public void gradeAndThreeWayEntriesWriteTheirScores() {
        // evaMethod 2 with entryScore 5 lists four grades. Score 0 selects D at index 3, and
        // picking B writes its 3 points.
        IndexEntryInfo grade = entry(2, 0, 5, 0);
        RemarkView view = show(grade);
        assertEquals("[A 5分, B 3分, C 1分, D 0分]", options(view).toString());
        assertEquals(3, selected(view));
        pick(view, 1);
        assertEquals(3f, grade.getScore(), 0);

        // evaMethod 7 with score 1 preselects 是 at index 1. Picking 不适用 at index 2 writes 2.
        IndexEntryInfo threeWay = entry(7, 0, 1, 1);
        view = show(threeWay);
        assertEquals("[否, 是, 不适用]", options(view).toString());
        assertEquals(1, selected(view));
        pick(view, 2);
        assertEquals(2f, threeWay.getScore(), 0);

        // method 16 inverts 否 and 是
        IndexEntryInfo inverted = entry(16, 0, 1, 1);
        // Under the inverted mapping, score 1 selects 否 at index 0, and picking 是 at index 1
        // writes 0.
        view = show(inverted);
        assertEquals(0, selected(view));
        pick(view, 1);
        assertEquals(0f, inverted.getScore(), 0);
        assertEquals("[B 3分,3, 不适用,3, 是,3]", events.toString());
    }

    @Test
    public void stepperEntriesStepUpToTheEntryScore() {
        // evaMethod 3 with entryScore 2 and score 1 shows the stepper without its text. Two
        // presses of plus stop at 2, the entry score, and minus returns to 1. Both plus presses
        // post "是", even though the second one leaves the score at 2.
        IndexEntryInfo info = entry(3, 0, 2, 1);
        RemarkView view = show(info);
        View stepper = view.findViewById(R.id.my_jiajian_view);
        assertEquals(View.VISIBLE, stepper.getVisibility());
        assertEquals(View.GONE, stepper.findViewById(R.id.tv_text).getVisibility());
        stepper.findViewById(R.id.tv_jia).performClick();
        stepper.findViewById(R.id.tv_jia).performClick();
        assertEquals(2f, info.getScore(), 0);
        assertEquals("2", ((TextView) stepper.findViewById(R.id.tv_num)).getText().toString());
        stepper.findViewById(R.id.tv_jian).performClick();
        assertEquals(1f, info.getScore(), 0);
        assertEquals("[是,3, 是,3, 否,3]", events.toString());

        // evaMethod 10 uses the same stepper but shows its text view, which method 3 hides.
        view = show(entry(10, 0, 2, 0));
        assertEquals(View.VISIBLE, view.findViewById(R.id.my_jiajian_view).findViewById(R.id.tv_text).getVisibility());
    }

    @Test
    public void deductionEntriesPickFromTheCapDown() {
        // evaMethod 5 with entryScore 2 shows the deduction row without the not-applicable box,
        // with a cap of 2.0.
        IndexEntryInfo info = entry(5, 0, 2, 0);
        RemarkView view = show(info);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_points).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rb_points_not).getVisibility());
        assertEquals("扣分上限2.0分", ((TextView) view.findViewById(R.id.tv_points)).getText().toString());
        TextView value = view.findViewById(R.id.tv_maximum_points);
        value.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's NumberPicker lists 0 down to minus the cap in steps of 0.5. Cap 2 gives
        // five values, so value index 2 is -1.0.
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class).get(0);
        assertEquals("[0, -0.5, -1.0, -1.5, -2.0]", java.util.Arrays.toString(wheel.getDisplayedValues()));
        wheel.setValue(2);
        // find returns buttons in layout order, and the confirm button is the second one. The text
        // assertion ensures the right button is clicked.
        Button submit = find(picker.getWindow().getDecorView(), Button.class).get(1);
        assertEquals("确定", submit.getText().toString());
        submit.performClick();
        // Idles the main looper so posted work runs before the dismissal and the score are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        // The picked deduction is written as a negative score, shown as "-1.0" in color_f80000,
        // and posted once as "否".
        assertEquals(-1f, info.getScore(), 0);
        assertEquals("-1.0", value.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_f80000), value.getCurrentTextColor());
        assertEquals("[否,3]", events.toString());
    }

    @Test
    public void aDeductionGoesToTheEntrySetLast() {
        // One view receives two setData calls. A deduction picked afterwards goes only to the
        // second entry, and the first keeps its score of 0.
        IndexEntryInfo first = entry(5, 0, 2, 0);
        RemarkView view = show(first);
        IndexEntryInfo second = entry(5, 0, 2, 0);
        view.setData(second);
        view.findViewById(R.id.tv_maximum_points).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(2);
        find(picker.getWindow().getDecorView(), Button.class).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, first.getScore(), 0);
        assertEquals(-1f, second.getScore(), 0);
        assertEquals("[否,3]", events.toString());
    }

    @Test
    public void notApplicableBoxOfMethod14() {
        // evaMethod 14 with score -1 shows the not-applicable box. Checking it writes 999 and
        // shows "0" as the value, unchecking writes 0, and the box ends unchecked.
        IndexEntryInfo info = entry(14, 0, 3, -1);
        RemarkView view = show(info);
        CheckBox notApplicable = view.findViewById(R.id.rb_points_not);
        assertEquals(View.VISIBLE, notApplicable.getVisibility());
        notApplicable.setPressed(true);
        notApplicable.performClick();
        assertEquals(999f, info.getScore(), 0);
        assertEquals("0", ((TextView) view.findViewById(R.id.tv_maximum_points)).getText().toString());
        notApplicable.performClick();
        assertEquals(0f, info.getScore(), 0);
        assertEquals("[不适用,3, 是,3]", events.toString());
        assertTrue(!notApplicable.isChecked());
    }

    /**
     * Depth-first, pre-order walk of a view tree that collects every view of the given type.
     * Results follow layout order, which the get(0) and get(1) lookups rely on.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
