/*
 * Robolectric test of FeedbackActivity. The send button stays disabled until there is non-blank
 * text and a phone number, and a malformed number is refused with a toast. A valid number sends
 * the feedback to the stub backend and closes the screen.
 */
package com.zenbevia.acaide.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsFeedbackOnlyWithTextAndAPhoneNumber() {
        BackendServer server = TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-nurse");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = a.findViewById(R.id.et_feedback);
        EditText phone = a.findViewById(R.id.et_phone);
        assertFalse(a.findViewById(R.id.accept_btn).isEnabled());
        // Ten digits is one too few: the button will enable, but sending is refused.
        phone.setText("1380000000");
        // Whitespace alone counts as empty text.
        text.setText("  ");
        assertFalse(a.findViewById(R.id.accept_btn).isEnabled());
        text.setText("扫码后页面空白");
        assertTrue(a.findViewById(R.id.accept_btn).isEnabled());
        a.findViewById(R.id.accept_btn).performClick();
        assertEquals("您的手机号码输入有误!", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000002");
        a.findViewById(R.id.accept_btn).performClick();
        // Sending is asynchronous, and the activity finishes once the server has replied.
        TestBackend.await(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            JsonObject sent = server.find("feedbacks", "feedback", "扫码后页面空白");
            assertEquals("13800000002", sent.get("mobile").getAsString());
            // userId 2 is the stub server's user behind token t-nurse.
            assertEquals(2, sent.get("userId").getAsInt());
        }
    }
}
