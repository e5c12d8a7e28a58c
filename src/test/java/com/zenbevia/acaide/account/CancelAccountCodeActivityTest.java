/*
 * Tests account cancellation with an SMS code against the test backend. setUp adds a fresh user
 * with its own phone and token and stores them as the app's login. sendCode presses the code
 * button, waits for the countdown and reads the code the backend keeps under cancelCodes. The
 * first test shows that the right code deletes the user and its ward link, clears the login, opens
 * LoginPhoneActivity, finishes MainActivity, and makes the old token refused. The second test
 * shows that a wrong code keeps the account and that, after the countdown, a refused send gives
 * the button back.
 */
package com.zenbevia.acaide.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.server.MainBizImpl;
import com.zenbevia.server.RequestInterface;
import com.zenbevia.vo.WebDate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountCodeActivityTest {
    private BackendServer server;
    private String mobile;
    private String token;

    /** A user of its own on the stand-in, logged in here, so deleting it leaves the seed users alone. */
    @Before
    public void setUp() {
        server = TestBackend.get();
        // n is below 100,000,000, so it fits the 8 digits of "%08d": n = 1234567 gives mobile
        // 13901234567 and token t-cancel-1234567.
        long n = System.nanoTime() % 100000000L;
        mobile = String.format("139%08d", n);
        token = "t-cancel-" + n;
        synchronized (server) {
            JsonObject user = new JsonObject();
            // nextId keeps the new user's id apart from the seed users' ids.
            user.addProperty("id", server.nextId("users"));
            user.addProperty("mobile", mobile);
            user.addProperty("token", token);
            server.list("users").add(user);
        }
        // These two settings are what make the app treat this user as logged in, and the first
        // test checks both are emptied.
        MyAppliaction.getTools().putValue("token", token);
        MyAppliaction.getTools().putValue("username", mobile);
    }

    private CancelAccountCodeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelAccountCodeActivity.class)
                .putExtra("webDate", new WebDate(2, "不再使用"));
        return Robolectric.buildActivity(CancelAccountCodeActivity.class, intent).setup().get();
    }

    private String sendCode(CancelAccountCodeActivity activity) {
        activity.binding.btnMsgCode.performClick();
        // The button is disabled and reads 获取中... at once, before any reply. Only the reply starts
        // the countdown text awaited next.
        assertFalse(activity.binding.btnMsgCode.isEnabled());
        assertEquals("获取中...", activity.binding.btnMsgCode.getText().toString());
        TestBackend.await(() -> activity.binding.btnMsgCode.getText().toString().endsWith("后重发验证码"));
        assertFalse(activity.binding.btnMsgCode.isEnabled());
        synchronized (server) {
            // The code is read from the backend by phone number, as a user would read it from the
            // SMS.
            return server.data().getAsJsonObject("cancelCodes").get(mobile).getAsString();
        }
    }

    private boolean userExists() {
        synchronized (server) {
            return server.find("users", "token", token) != null;
        }
    }

    @Test
    public void rightCodeDeletesTheAccountAndLogsOut() {
        String id;
        synchronized (server) {
            id = server.find("users", "token", token).get("id").getAsString();
            // A ward link for the user, so the test can check that cancelling also removes it.
            JsonObject place = new JsonObject();
            place.addProperty("wardId", 101);
            place.addProperty("userId", Integer.parseInt(id));
            server.list("wardUsers").add(place);
        }
        // MainActivity is opened first so the test can check that logging out finishes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CancelAccountCodeActivity activity = start();
        assertEquals("短信验证码已发送至绑定手机" + mobile + "，请输入验证码以验证您的身份", activity.binding.tvTitle.getText().toString());
        // Submit stays disabled until a code is typed.
        assertFalse(activity.binding.btnSubmit.isEnabled());

        String code = sendCode(activity);
        activity.binding.edtMsgCode.setText(code);
        assertTrue(activity.binding.btnSubmit.isEnabled());
        activity.binding.btnSubmit.performClick();
        // The delete reply arrives asynchronously, and the screen finishes once it has been
        // handled.
        TestBackend.await(activity::isFinishing);

        assertFalse(userExists());
        synchronized (server) {
            assertNull(server.find("wardUsers", "userId", id));
        }
        assertEquals("", MyAppliaction.getTools().getValue("token"));
        assertEquals("", MyAppliaction.getTools().getValue("username"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // the old token is refused from now on
        MyAppliaction.getTools().putValue("token", token);
        AtomicReference<String> error = new AtomicReference<>();
        // Each callback records a different value, so a success or a network failure fails the
        // assertion with a readable message.
        MainBizImpl.getInstance().onComomReq(new RequestInterface() {
            @Override
            public void onRequestSucesss(int requestCode, JSONObject result) {
                error.set("accepted");
            }

            @Override
            public void onRequestErro(String msg, int requestCode) {
                error.set(msg);
            }

            @Override
            public void onRequestFail(int requestCode) {
                error.set("failed");
            }
        }, 1, new JSONObject(), "account/loginClientInfo");
        TestBackend.await(() -> error.get() != null);
        assertEquals(BackendServer.TOKEN_INVALID_MSG, error.get());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndAFailedSendRestoresTheButton() {
        CancelAccountCodeActivity activity = start();
        String code = sendCode(activity);
        // Guarantees the typed code differs from the one sent.
        String wrong = code.equals("000000") ? "111111" : "000000";
        activity.binding.edtMsgCode.setText(wrong);
        activity.binding.btnSubmit.performClick();
        // The backend's message 验证码错误 is shown as a toast, and the screen stays open.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(userExists());
        // Clearing the field disables submit again.
        activity.binding.edtMsgCode.setText("");
        assertFalse(activity.binding.btnSubmit.isEnabled());

        // the countdown ends with "重新发送"; a send the server refuses (the login is gone) gives the button back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", activity.binding.btnMsgCode.getText().toString());
        assertTrue(activity.binding.btnMsgCode.isEnabled());
        // An empty token makes the backend refuse the send. The button must then be enabled again
        // and show 获取验证码 instead of being left disabled.
        MyAppliaction.getTools().putValue("token", "");
        activity.binding.btnMsgCode.performClick();
        TestBackend.await(() -> activity.binding.btnMsgCode.isEnabled());
        assertEquals("获取验证码", activity.binding.btnMsgCode.getText().toString());
        JsonElement kept;
        // The refused send must leave the earlier code stored on the backend unchanged.
        synchronized (server) {
            kept = server.data().getAsJsonObject("cancelCodes").get(mobile);
        }
        assertEquals(code, kept.getAsString());
    }
}
