/*
 * Drives ExpandableAdapter directly, without a RecyclerView, through a checklist tree parsed from
 * JSON. View type 0 is a header, 1 a sub-section label and 2 an entry row held by DiscountThirdVH;
 * clicking a header or label inserts its entries and children below it. Each entry row shows one
 * score control chosen by evaMethod and entryType, writes the chosen answer back into the
 * IndexEntryInfo's score, and must clear the controls and answers of whatever entry the holder
 * showed before. Listener calls are logged as short strings in calls, so the tests can assert on
 * what was called and in which order.
 */
package com.zenbevia.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenbevia.gk.R;
import com.zenbevia.work.checklist.model.EntryData;
import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.viewholder.DiscountThirdVH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableAdapterTest {
    /**
     * Each listener call appends one short entry here, tagged with the entry's rowNum; tests
     * compare the whole list to check both the calls and their order.
     */
    private final List<String> calls = new ArrayList<>();
    private ExpandableAdapter adapter;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        adapter = new ExpandableAdapter(activity);
        // With isFull 0 an unscored deduction row starts at minus its entryScore, as the unscored
        // case in the first test expects.
        adapter.setIsFull(0);
        adapter.setListener(new ExpandableAdapter.ExpandableAdapterListener() {
            public void showScoreChoosePop(IndexEntryInfo bean, int position) {
                calls.add("pop " + bean.getRowNum());
            }

            public void showPhohto(IndexEntryInfo bean, int position) {
                calls.add("photo " + bean.getRowNum());
            }

            public void showDeletePhohto(IndexEntryInfo bean) {
                calls.add("delete " + bean.getRowNum());
            }

            public void setCurPosition(int curPosition) {
                calls.add("at " + curPosition);
            }

            public void showRemark(IndexEntryInfo bean, List<EntryEvalute> list, int position) {
                calls.add("remark " + bean.getRowNum() + " " + list.size());
            }
        });
    }

    /**
     * Builds entries from JSON so a null score can be written literally: the score argument is
     * inserted raw, so "null" gives a null score and "2" gives 2. entryScore is always 2 and
     * evaluteStadder holds two empty standards, which is why remark calls report a list of size 2.
     */
    private static IndexEntryInfo entry(int row, int evaMethod, int entryType, String score) {
        return new Gson().fromJson("{\"rowNum\":" + row + ",\"prefixCode\":\"" + row + ".\",\"entryName\":\"条目\",\"evaMethod\":"
                + evaMethod + ",\"entryType\":" + entryType + ",\"entryScore\":2,\"score\":" + score
                + ",\"evaluteStadder\":\"[{},{}]\"}", IndexEntryInfo.class);
    }

    private DiscountThirdVH bind(IndexEntryInfo info) {
        // Type 2 always yields a DiscountThirdVH, so the cast holds; binding uses the adapter's
        // overload that takes the entry directly rather than an adapter position.
        DiscountThirdVH holder = (DiscountThirdVH) adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(2, info, holder);
        return holder;
    }

    /** Names of the score controls the row shows. */
    private static String controls(DiscountThirdVH h) {
        // Names are added in a fixed order and joined with commas; an empty string means the row
        // shows no score control.
        List<String> shown = new ArrayList<>();
        if (h.radiogroup1.getVisibility() == View.VISIBLE) shown.add("three");
        if (h.radiogroup2.getVisibility() == View.VISIBLE) shown.add("two");
        if (h.radiogroup4.getVisibility() == View.VISIBLE) shown.add("four");
        if (h.myJiajianView.getVisibility() == View.VISIBLE) shown.add("stepper");
        if (h.llPoints.getVisibility() == View.VISIBLE) shown.add("cap+na");
        if (h.llPoints1.getVisibility() == View.VISIBLE) shown.add("cap");
        return String.join(",", shown);
    }

    private static int checked(RadioGroup group) {
        // Turns the checked button id back into its position in the group, so the tests can
        // compare choices by index.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }

    @Test
    public void headersOpenTheTreeAndEachMethodShowsItsControl() {
        List<EntryData> tree = new Gson().fromJson("[{\"header\":\"一、手卫生\",\"entryInfos\":[{\"rowNum\":1}],"
                + "\"children\":[{\"header\":\"（一）设施\",\"children\":[{\"rowNum\":2},{\"rowNum\":3}]}]}]",
                new com.google.gson.reflect.TypeToken<List<EntryData>>() { }.getType());
        adapter.setDatas(tree);
        // Before any click only the top-level header is an item.
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(header, 0);
        assertEquals("一、手卫生", ((TextView) header.itemView.findViewById(R.id.tv_expandable_header)).getText().toString());
        header.itemView.performClick();
        // the entry, then the label (closed)
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemViewType(2));
        RecyclerView.ViewHolder label = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(label, 2);
        label.itemView.performClick();
        // Opening the label adds its two entries, so the count grows from 3 to 5.
        assertEquals(5, adapter.getItemCount());

        // With entryType 1, method 7 shows the two-option group.
        assertEquals("two", controls(bind(entry(1, 7, 1, "0"))));
        DiscountThirdVH yesNo = bind(entry(2, 1, 0, "2"));
        assertEquals("two", controls(yesNo));
        assertEquals("是", ((RadioButton) yesNo.radiogroup2.getChildAt(0)).getText().toString());
        // A score equal to entryScore (2) checks the first answer, 是.
        assertEquals(0, checked(yesNo.radiogroup2));
        assertEquals("four", controls(bind(entry(3, 2, 0, "3"))));
        assertEquals("stepper", controls(bind(entry(4, 3, 0, "1"))));
        assertEquals(View.VISIBLE, bind(entry(5, 10, 0, "1")).myJiajianView.findViewById(R.id.tv_text).getVisibility());
        assertEquals("three", controls(bind(entry(6, 16, 0, "1"))));
        assertEquals("three", controls(bind(entry(7, 13, 0, "2"))));
        DiscountThirdVH cap = bind(entry(8, 14, 0, "999"));
        assertEquals("cap+na", controls(cap));
        // Method 14 with a score of 999 shows the capped deduction with the not-applicable option,
        // and that option starts checked.
        assertTrue(cap.rbPointsNot.isChecked());
        // a deduction row without a score starts at the full deduction when isFull is 0
        IndexEntryInfo unscored = entry(9, 5, 0, "null");
        DiscountThirdVH cap1 = bind(unscored);
        assertEquals("cap", controls(cap1));
        // The unscored row gets -entryScore, that is -2, written into the entry itself, and the
        // label shows it as -2.0.
        assertEquals(-2f, unscored.getScore(), 0);
        assertEquals("-2.0", cap1.scoreScaleTv1.getText().toString());
        DiscountThirdVH none = bind(entry(10, 0, 0, "null"));
        assertEquals("", controls(none));
        // Method 0 has no score control, and the whole entry area is hidden.
        assertEquals(View.GONE, none.rlEntry.getVisibility());

        cap1.scoreScaleTv1.performClick();
        cap1.tvRemark.performClick();
        cap1.tvPhoto.performClick();
        // A tap on the score opens the choice popup, on remark passes the two standards, and on
        // photo asks for a photo, each tagged with rowNum 9.
        assertEquals("[pop 9, remark 9 2, photo 9]", calls.toString());
    }

    @Test
    public void anUnscoredStepperRowShowsZeroAndStaysUnscored() {
        // Methods 3 and 10 both use the stepper; the rowNum is set to the method only to tell the
        // passes apart.
        for (int method : new int[]{3, 10}) {
            IndexEntryInfo unscored = entry(method, method, 0, "null");
            DiscountThirdVH h = bind(unscored);
            assertEquals("stepper", controls(h));
            // The stepper shows 0 while the entry's score stays null, so showing a value does not
            // count as answering.
            assertEquals("0", ((TextView) h.myJiajianView.findViewById(R.id.tv_num)).getText().toString());
            assertNull(unscored.getScore());
        }
    }

    @Test
    public void radioAnswersWriteTheirScoreAndRebindToTheSameChoice() {
        IndexEntryInfo surfaces = entry(11, 13, 0, "null");
        DiscountThirdVH h = bind(surfaces);
        ((RadioButton) h.radiogroup1.getChildAt(1)).setChecked(true);
        // In the three-option group the second answer scores 1 and the first scores 0; each rebind
        // must check the answer matching the stored score.
        assertEquals(1f, surfaces.getScore(), 0);
        adapter.onBindViewHolder(2, surfaces, h);
        assertEquals(1, checked(h.radiogroup1));
        ((RadioButton) h.radiogroup1.getChildAt(0)).setChecked(true);
        assertEquals(0f, surfaces.getScore(), 0);
        adapter.onBindViewHolder(2, surfaces, h);
        assertEquals(0, checked(h.radiogroup1));

        IndexEntryInfo grade = entry(12, 2, 0, "null");
        h = bind(grade);
        ((RadioButton) h.radiogroup4.getChildAt(2)).setChecked(true);
        // The third of four answers scores 1 and also sets the entry's state to 2.
        assertEquals(1f, grade.getScore(), 0);
        assertEquals(2, grade.getState());

        IndexEntryInfo cap = entry(13, 14, 0, "999");
        h = bind(cap);
        h.rbPointsNot.setChecked(false);
        // unchecking clears the score, the rebind gives the full deduction
        assertNull(cap.getScore());
        // Each answer change calls setCurPosition once with the entry's rowNum: two changes for
        // row 11, one each for rows 12 and 13.
        assertEquals("[at 11, at 11, at 12, at 13]", calls.toString());
    }

    @Test
    public void aRecycledRowHidesTheControlsOfItsLastEntry() {
        // The same holder is bound to a four-option, three-option, capped and method 7 entry in
        // turn; method 7 with entryType 0 must end with only the three-option group, nothing left
        // over from earlier entries.
        DiscountThirdVH h = bind(entry(1, 2, 0, "5"));
        adapter.onBindViewHolder(2, entry(2, 16, 0, "1"), h);
        assertEquals("three", controls(h));
        adapter.onBindViewHolder(2, entry(3, 14, 0, "0"), h);
        adapter.onBindViewHolder(2, entry(4, 7, 0, "1"), h);
        assertEquals("three", controls(h));
    }

    @Test
    public void aRecycledRowShowsItsOwnTextsAndNoAnswerOfTheLastEntry() {
        DiscountThirdVH h = bind(entry(1, 1, 0, "2"));
        // Method 7 with entryType 1 relabels the two-option group 合格/不合格, and with no score
        // nothing may stay checked from the earlier 是 answer.
        adapter.onBindViewHolder(2, entry(2, 7, 1, "null"), h);
        assertEquals("合格", ((RadioButton) h.radiogroup2.getChildAt(0)).getText().toString());
        assertEquals("不合格", ((RadioButton) h.radiogroup2.getChildAt(1)).getText().toString());
        assertEquals(-1, h.radiogroup2.getCheckedRadioButtonId());
        // each radio view, answered then reused for an unanswered entry of its kind
        int[][] methods = {{1, 1}, {15, 0}, {2, 5}, {16, 1}, {13, 2}, {7, 1}};
        for (int[] m : methods) {
            h = bind(entry(3, m[0], 0, String.valueOf(m[1])));
            IndexEntryInfo unanswered = entry(4, m[0], 0, "null");
            adapter.onBindViewHolder(2, unanswered, h);
            for (RadioGroup g : new RadioGroup[]{h.radiogroup1, h.radiogroup2, h.radiogroup4}) {
                assertEquals(-1, g.getCheckedRadioButtonId());
            }
            assertNull(unanswered.getScore());
        }
        // Clearing the old checks during binding must not reach the listener, so no setCurPosition
        // call is recorded.
        assertTrue(calls.isEmpty());
    }
}
