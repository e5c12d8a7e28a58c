/*
 * Drives CodeLoginActivity under Robolectric against the BackendServer from TestBackend. It checks
 * that the SMS code the server recorded for a number unlocks SetPasswordActivity and that a wrong
 * code keeps the screen open. It also covers the countdown, the voice-code link, the resend button
 * and the support phone link. Every test opens the screen through open(), which waits for the
 * first send to be acknowledged, and then reads the server's verifyCodes record through sent().
 * The main looper is advanced by hand to run the countdown, and each test uses its own number, so
 * a lookup by mobile finds that test's record.
 */
package com.zenbevia.acaide.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {
    /**
     * Fetched from TestBackend before each test; sent() reads it, and the network-failure test
     * stops and restarts it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
    }

    /** Opens the screen as LoginPhoneActivity does and waits for the first SMS reply. */
    private CodeLoginActivity open(String mobile, int sceneType) {
        // isRegister 0 matches what LoginPhoneActivity puts in, and sceneType comes back unchanged
        // in the server's verifyCodes record.
        Intent intent = new Intent().putExtra("mobile", mobile).putExtra("isRegister", 0).putExtra("sceneType", sceneType);
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
        // The first code request goes out when the activity starts and is answered asynchronously,
        // so waiting for the success toast ensures the server record exists before a test reads
        // it.
        TestBackend.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    private JsonObject sent(String mobile) {
        // Reads take the server's monitor, the same lock every test here holds around server
        // lookups.
        synchronized (server) {
            return server.find("verifyCodes", "mobile", mobile);
        }
    }

    private static String text(CodeLoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void smsCodeCheckedThenSetPasswordOpens() {
        CodeLoginActivity activity = open("13800000021", 1);
        // The shown number is grouped 3-4-4 with spaces, so 13800000021 becomes 138 0000 0021,
        // while the record and the extras keep the bare digits.
        assertEquals("138 0000 0021", text(activity, R.id.tv_moblie));
        assertEquals(1, sent("13800000021").get("sceneType").getAsInt());
        // After one simulated second the button shows the remaining seconds, so only the fixed
        // suffix is checked and not the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(activity, R.id.btn_msg_code).endsWith("秒后重发验证码"));
        // The generated code is read back from the server record, because the test cannot know it
        // in advance.
        String code = sent("13800000021").get("code").getAsString();
        ((EditText) activity.findViewById(R.id.vciv_code)).setText(code);
        // Typing the full code triggers the check with no button press, and the activity finishes
        // only after the server accepts it.
        TestBackend.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000021", next.getStringExtra("mobile"));
        assertEquals(code, next.getStringExtra("vfCode"));
        assertEquals(1, next.getIntExtra("sceneType", -1));
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        assertEquals("138 0000 0021", ((TextView) password.findViewById(R.id.tv_moblie)).getText().toString());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        CodeLoginActivity activity = open("13800000022", 1);
        // Picks a code sure to differ from the one sent: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        String wrong = "000000".equals(sent("13800000022").get("code").getAsString()) ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.vciv_code)).setText(wrong);
        TestBackend.await(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen open and starts no other activity.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void voiceCodeOnlyAfterCountdownAndResendAndSupportCall() {
        CodeLoginActivity activity = open("13800000023", 0);
        // the countdown is running: no voice request
        activity.findViewById(R.id.tv_get_code).performClick();
        // Within the countdown the request is refused locally, so the record still holds the SMS
        // scene 0.
        assertEquals("请勿重复获取，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("13800000023").get("sceneType").getAsInt());
        // 61 seconds lets the 60-second countdown run out, after which the button reads the resend
        // label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(activity, R.id.btn_msg_code));
        assertTrue(activity.findViewById(R.id.btn_msg_code).isEnabled());
        // scene 0 asks for voice scene 10
        activity.findViewById(R.id.tv_get_code).performClick();
        // While the voice request is in flight, the button shows a loading label and cannot be
        // pressed.
        assertEquals("获取中...", text(activity, R.id.btn_msg_code));
        assertFalse(activity.findViewById(R.id.btn_msg_code).isEnabled());
        TestBackend.await(() -> "60秒内您的手机将收到语音电话，请耐心等候！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, sent("13800000023").get("sceneType").getAsInt());
        // The voice request starts a new countdown, which must also run out before the resend
        // button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // "重新发送" asks for an SMS code again
        activity.findViewById(R.id.btn_msg_code).performClick();
        // Waits until the record found for this number shows scene 0 again, which proves that the
        // resend asked for an SMS.
        TestBackend.await(() -> sent("13800000023").get("sceneType").getAsInt() == 0);

        // The support link opens the dialer with ACTION_DIAL, not a direct call, using the number
        // from R.string.credit_tel.
        activity.findViewById(R.id.telTv).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.credit_tel), dial.getDataString());
    }

    @Test
    public void failedVoiceRequestGivesTheResendButtonBack() throws Exception {
        CodeLoginActivity activity = open("13800000024", 1);
        // Runs the countdown out first, so the voice link sends a request instead of being refused
        // locally.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The port is kept so that restart brings the server back on the same port for the tests
        // that follow.
        int port = server.port();
        server.stop();
        // The restart sits in finally, so later tests get a running server even if this await
        // fails.
        try {
            activity.findViewById(R.id.tv_get_code).performClick();
            TestBackend.await(() -> "亲,您的网络不顺畅哦!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestBackend.restart(port);
        }
        // After the network-error toast, the button is back on the resend label and enabled, not
        // stuck in its loading state.
        assertEquals("重新发送", text(activity, R.id.btn_msg_code));
        assertTrue(activity.findViewById(R.id.btn_msg_code).isEnabled());
    }
}
