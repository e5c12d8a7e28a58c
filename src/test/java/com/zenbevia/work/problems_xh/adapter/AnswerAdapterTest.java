/*
 * Drives AnswerAdapter inside a laid-out RecyclerView and checks what its rows report back. The
 * listener writes each delete and photo callback into calls as text, and the click callback keeps
 * the last object and type, so one assertion checks the order of the callbacks. Rows come out as
 * the ForefrontBean row, the two ContentBean rows, one row per problem and the add row, six in
 * all.
 */
package com.zenbevia.work.problems_xh.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbevia.gk.R;
import com.zenbevia.vo.ProblemMapsVo;
import com.zenbevia.work.problems_xh.adapter.bean.ContentBean;
import com.zenbevia.work.problems_xh.adapter.bean.ForefrontBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An editable problem form: callbacks carry problem indexes, not list positions. */
@RunWith(RobolectricTestRunner.class)
public class AnswerAdapterTest {
    /**
     * Listener callbacks in the order they fire, compared as a whole at the end of the test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Last object and view type passed to the click callback; each click overwrites both.
     */
    private Object clicked;
    private int clickedType;

    /**
     * Each problem carries one attachment, so its photo list shows two items: that picture and the
     * slot for adding one.
     */
    private static ProblemMapsVo problem(String text) {
        ProblemMapsVo vo = new ProblemMapsVo();
        vo.setExistProblem(text);
        vo.setAnswerAttachmentList(new ArrayList<>(Arrays.asList(new LocalMedia("/p/a.jpg"))));
        return vo;
    }

    @Test
    public void editableRowsReportTheirProblemIndexAndTheAddRow() {
        Activity host = Robolectric.setupActivity(Activity.class);
        AnswerAdapter adapter = new AnswerAdapter(host, new AnswerAdapter.PivListener() {
            public void onDelet(ProblemMapsVo vo, int position) {
                calls.add("delete " + vo.getExistProblem() + " " + position);
            }

            public void onAnswerData(ProblemMapsVo vo, int position) {
            }

            public void problemType(ProblemMapsVo vo, int position, boolean more, boolean isEndle) {
            }

            public void onAdapterDelet(int position, ProblemMapsVo vo, int posi) {
                calls.add("photo delete " + position + " " + posi);
            }

            public void onAdapterAddPhoto(int position, ProblemMapsVo vo, int type) {
                calls.add("photo add " + position);
            }

            public void onAdapterPerView(int mposition, ProblemMapsVo vo, List<LocalMedia> localMedias, int position) {
            }
        }, (obj, type) -> {
            clicked = obj;
            clickedType = type;
        }, true, true, true);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        ContentBean user = new ContentBean("指定整改人", "请选择", "", true, false);
        ContentBean confirm = new ContentBean("", "", "", true, false);
        adapter.setDataSource(Arrays.asList(problem("问题甲"), problem("问题乙")), new ForefrontBean("科室督导", null),
                Arrays.asList(user, confirm), "添加问题");
        // Lays the list out tall enough that all six rows get view holders; a row outside the
        // laid-out height would make findViewHolderForAdapterPosition return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 6000);
        assertEquals(6, adapter.getItemCount());

        // Position 1 is the first ContentBean, after the ForefrontBean row at 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSame(user, clicked);
        assertEquals(AnswerAdapter.ITEM_CONTENT_INFO, clickedType);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_right).getVisibility());
        // the switch follows the user, not the binding
        SwitchButton sw = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_feedback);
        // Pressed is set before checked so that the checked change happens while the switch is
        // pressed.
        sw.setPressed(true);
        sw.setChecked(true);
        assertTrue(confirm.isChecked());

        // Position 4 is the second problem: list positions 3 and 4 hold problem indexes 0 and 1.
        View second = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("问题乙", ((TextView) second.findViewById(R.id.tv_exist_problem)).getText().toString());
        // Expected to report problem index 1, not list position 4, giving "delete 问题乙 1".
        second.findViewById(R.id.tv_delete).performClick();
        RecyclerView photos = second.findViewById(R.id.recyclerview);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 400);
        // One attachment plus the add slot.
        assertEquals(2, photos.getAdapter().getItemCount());
        // The listener only records calls, so the photo list keeps both items and position 1 is
        // still the add slot for the next click.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        assertEquals(Arrays.asList("delete 问题乙 1", "photo delete 1 0", "photo add 1"), calls);

        // Position 5 is the last row, the add row, which passes its label text as the clicked
        // object.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.btn_add).performClick();
        assertEquals("添加问题", clicked);
        assertEquals(AnswerAdapter.ITEM_ADD, clickedType);
        assertFalse(adapter.getItemViewType(5) == AnswerAdapter.ITEM_DATA_INFO);
    }
}
