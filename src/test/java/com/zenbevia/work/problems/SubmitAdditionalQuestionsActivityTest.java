package com.zenbevia.work.problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitAdditionalQuestionsActivityTest {

    @Test
    public void checksDescriptionSuggestionThenPhotosInOrder() {
        SubmitAdditionalQuestionsActivity a = Robolectric.buildActivity(SubmitAdditionalQuestionsActivity.class).setup().get();
        a.findViewById(R.id.btn_comit).performClick();
        assertEquals("请填写您需追加问题的描述.", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_problem_description)).setText("  ");
        a.findViewById(R.id.btn_comit).performClick();
        assertEquals("请填写您需追加问题的描述.", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_problem_description)).setText("库房地面潮湿");
        a.findViewById(R.id.btn_comit).performClick();
        assertEquals("请填写您的处理建议.", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_treatment_suggestion)).setText("加装除湿机");
        a.findViewById(R.id.btn_comit).performClick();
        assertEquals("请上传问题图片.", ShadowToast.getTextOfLatestToast());

        // the grid's only cell adds a photo: it opens the camera/album menu
        GridView grid = a.findViewById(R.id.recyclerview_upload_attachments);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        assertTrue(a.bootomSelectDialog.isShowing());
    }
}
