/*
 * Tests the form for adding a follow-up question. The first test clicks submit after each field is
 * filled and checks that the toast names the first missing input, in the order description,
 * suggestion, photo. The second test fills the form and turns on the switch. It picks a picture
 * through the gallery entry of the bottom dialog, submits, and checks the record stored in the
 * server's shared data. It then removes that record so other tests see the original set.
 */
package com.zenbevia.work.problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitAdditionalQuestionsActivityTest {

    @Test
    public void checksDescriptionSuggestionThenPhotosInOrder() {
        SubmitAdditionalQuestionsActivity a = Robolectric.buildActivity(SubmitAdditionalQuestionsActivity.class).setup().get();
        // The first test needs no backend, because each click stops at a validation toast before
        // anything is sent.
        a.findViewById(R.id.btn_comit).performClick();
        assertEquals("请填写您需追加问题的描述.", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_problem_description)).setText("  ");
        // A description of only spaces gets the same toast as an empty one, so blank text counts
        // as missing.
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

    @Test
    public void aPictureFromTheGalleryIsShownAndSentWithTheQuestion() {
        // This test needs the backend and a token, because a complete submit sends a request.
        BackendServer server = TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        SubmitAdditionalQuestionsActivity a = Robolectric.buildActivity(SubmitAdditionalQuestionsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_problem_description)).setText("库房地面潮湿");
        ((EditText) a.findViewById(R.id.et_treatment_suggestion)).setText("加装除湿机");
        ((SwitchButton) a.findViewById(R.id.btn_steering)).setChecked(true);
        GridView grid = a.findViewById(R.id.recyclerview_upload_attachments);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        // 从相册选择, answered as the gallery would
        ((ViewGroup) ((ViewGroup) a.bootomSelectDialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        Uri picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG gives a real, decodable image behind the content URI.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The stream is registered before the result is delivered, so the picture can be read when
        // the activity handles it.
        shadowOf(a.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // This takes the gallery request started by the dialog click, and its intent is returned
        // below with the picture URI as data.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The grid grows from one cell to two. The new item is the URI string itself, after the
        // add cell at position 0.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(picture.toString(), grid.getAdapter().getItem(1));

        a.findViewById(R.id.btn_comit).performClick();
        // Submission runs asynchronously, and the activity finishing marks its end.
        TestBackend.await(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The shared data is read and edited under the server's lock so request handling cannot
        // interleave. The last entry is the one this test added.
        synchronized (server) {
            JsonArray all = server.data().getAsJsonArray("additionalQuestions");
            JsonObject q = all.get(all.size() - 1).getAsJsonObject();
            all.remove(all.size() - 1);
            assertEquals("库房地面潮湿", q.get("existAnswer").getAsString());
            assertEquals("加装除湿机", q.get("suggest").getAsString());
            // With the switch on, the stored record has isTask 0 and isDispos 1. Its attachment
            // path is the content URI string.
            assertEquals(0, q.get("isTask").getAsInt());
            assertEquals(1, q.get("isDispos").getAsInt());
            assertEquals(picture.toString(), q.getAsJsonArray("answerAttachmentList").get(0).getAsJsonObject().get("path").getAsString());
        }
    }
}
