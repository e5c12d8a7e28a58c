/*
 * Opens the progress screen for PDCA problem 1 and checks each row type that the answer adapter
 * draws. It reuses the supervisor home test's login and passes the problem as a serializable extra
 * that holds only its id. The test waits for five adapter items, then forces a layout so view
 * holders exist. It then checks the folding basic info in the header, the reform user row, the
 * read-only confirm switch, and the problem row, whose photo click starts an image viewer.
 */
package com.zenbevia.work.problems_xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.vo.ProblemDataXhVo;
import com.zenbevia.work.problems_xh.adapter.AnswerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PDCA problem's progress, drawn by AnswerAdapter (header, content rows, problem rows). */
@RunWith(RobolectricTestRunner.class)
public class ProblemProgressXHAcivityTest {

    @Test
    public void showsTheFlowThroughTheAnswerRows() {
        // The shared login stores token, user id and hospital before the screen is built.
        SupervisorHomeXHActivityTest.login();
        ProblemDataXhVo vo = new ProblemDataXhVo();
        // Only the id is set, so everything the rows show comes from the load.
        vo.setId(1);
        Intent intent = new Intent(MyAppliaction.getContext(), ProblemProgressXHAcivity.class).putExtra("data", vo);
        ProblemProgressXHAcivity a = Robolectric.buildActivity(ProblemProgressXHAcivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 5);
        // A manual measure and a tall 480x4000 layout give each of the five positions a view
        // holder, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        AnswerAdapter adapter = (AnswerAdapter) list.getAdapter();
        // Positions 0, 3 and 4 are checked for header, content and data types; positions 1 and 2
        // are not type-checked.
        assertEquals(AnswerAdapter.ITEM_USER_INFO, adapter.getItemViewType(0));
        assertEquals(AnswerAdapter.ITEM_CONTENT_INFO, adapter.getItemViewType(3));
        assertEquals(AnswerAdapter.ITEM_DATA_INFO, adapter.getItemViewType(4));

        // header: basic information folds out
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("督导本1", ((TextView) head.findViewById(R.id.tv_type_title)).getText().toString());
        RecyclerView info = head.findViewById(R.id.recyclerview_upload_attachments);
        assertEquals(View.GONE, info.getVisibility());
        ((CheckBox) head.findViewById(R.id.itv_basic_open)).setChecked(true);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(3, info.getAdapter().getItemCount());

        View reform = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李芳", ((TextView) reform.findViewById(R.id.reformUser)).getText().toString());
        // The reform row hides its right arrow.
        assertEquals(View.GONE, reform.findViewById(R.id.iv_right).getVisibility());
        // the confirm row: its switch shows needConfirm 1, read-only
        View confirm = list.findViewHolderForAdapterPosition(3).itemView;
        SwitchButton sw = confirm.findViewById(R.id.btn_feedback);
        assertEquals(View.VISIBLE, sw.getVisibility());
        assertTrue(sw.isChecked());
        assertFalse(sw.isEnabled());

        // the problem row: text, no delete or reply, a photo that opens for viewing
        View problem = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("手卫生依从率低", ((TextView) problem.findViewById(R.id.tv_exist_problem)).getText().toString());
        assertEquals(View.GONE, problem.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, problem.findViewById(R.id.tv_answer).getVisibility());
        RecyclerView photos = problem.findViewById(R.id.recyclerview);
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.measure(0, 0);
        // The nested photo list needs its own layout before it has a holder at position 0.
        photos.layout(0, 0, 480, 400);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        // The started intent wraps the viewing intent in EXTRA_INTENT, and its data is the photo
        // URL served by the local backend.
        Intent image = view.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1/files/p1.jpg", image.getData().toString());
    }
}
