/*
 * Walks the login flow from phone number to the code the BackendServer recorded to
 * SetPasswordActivity, and checks what a successful login stores in MyAppliaction.getTools().
 * next() builds each following screen from the intent its predecessor started, and toPassword
 * chains LoginPhoneActivity, CodeLoginActivity and SetPasswordActivity that way. One test then
 * reuses the stored session to show that OrganizationUnitActivity refuses a new unit, and another
 * feeds a code the server rejects. The last test starts the flow for a result and expects that
 * result instead of MainActivity.
 */
package com.zenbevia.acaide.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.hospital.organization.OrganizationUnitActivity;
import com.zenbevia.acaide.main.MainActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
    }

    /** Opens the screen that the activity started; a caller waiting for a result goes along as Android hands it on. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The caller is copied only when the intent carries FLAG_ACTIVITY_FORWARD_RESULT and the
        // sender has a caller, so a result at the end of the chain reaches the first caller.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && from.getCallingActivity() != null) {
            shadowOf(activity).setCallingActivity(from.getCallingActivity());
        }
        return activity;
    }

    /** Phone → the code that the stand-in sent → password screen. */
    private SetPasswordActivity toPassword(LoginPhoneActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.edt_phone)).setText(mobile);
        login.findViewById(R.id.btn_next).performClick();
        CodeLoginActivity code = next(login, CodeLoginActivity.class);
        // The resend button is disabled right after start, while the first code request runs.
        assertFalse(code.findViewById(R.id.btn_msg_code).isEnabled());
        // The send must finish before the code can be read from the server.
        TestBackend.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            ((EditText) code.findViewById(R.id.vciv_code)).setText(server.find("verifyCodes", "mobile", mobile).get("code").getAsString());
        }
        // CodeLoginActivity verifies the entered code, and it has started the password screen only
        // once it finishes.
        TestBackend.await(code::isFinishing);
        return next(code, SetPasswordActivity.class);
    }

    private static void confirm(SetPasswordActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void loginStoresTheStandInSessionAndTheTrialCheckStaysInForce() {
        SetPasswordActivity password = toPassword(Robolectric.buildActivity(LoginPhoneActivity.class).setup().get(), "13800000004");
        // An empty password is refused with a toast before any request is made.
        confirm(password, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        confirm(password, "gk2026");
        TestBackend.await(password::isFinishing);
        Intent main = shadowOf(password).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started with CLEAR_TASK, so the login screens are not left behind.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        Tools tools = MyAppliaction.getTools();
        synchronized (server) {
            JsonObject user = server.find("users", "mobile", "13800000004");
            // The server keeps the chosen password, and the token it issued is the one the app
            // saved.
            assertEquals("gk2026", user.get("password").getAsString());
            assertEquals(user.get("token").getAsString(), tools.getValue("token"));
        }
        // The remaining values come from the server's user record for 13800000004, including an
        // expDate that the unit check below treats as past.
        assertEquals("4", tools.getValue("user_id"));
        assertEquals("13800000004", tools.getValue("username"));
        assertEquals("赵敏", tools.getValue("name"));
        assertEquals("1", tools.getValue("hospital"));
        assertEquals("2024-06-30", tools.getValue("expDate"));
        // The default of -1 makes 0 prove that isSign was stored, not missing.
        assertEquals(0, tools.getValue_int("isSign", -1));
        assertEquals(1, tools.getValue_int("isPdcaVersion"));

        // the stored, expired licence refuses a new unit
        Intent intent = new Intent().putExtra("branchName", "东院").putExtra("branchId", "2");
        OrganizationUnitActivity unit = Robolectric.buildActivity(OrganizationUnitActivity.class, intent).setup().get();
        // The unit list must finish loading before add is pressed, so the click runs against
        // loaded data.
        TestBackend.await(() -> unit.expandableListView.getCount() > 0);
        unit.findViewById(R.id.rightButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal comes as an alert dialog and is matched by a fragment of its message.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("暂不能添加单元"));
    }

    @Test
    public void staleCodeShowsTheServerMessageAndStoresNothing() {
        // The screen is opened directly with a code the server does not accept, skipping the
        // earlier screens.
        Intent intent = new Intent().putExtra("mobile", "13800000005").putExtra("vfCode", "000000").putExtra("sceneType", 1);
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        confirm(password, "gk2026");
        TestBackend.await(() -> "验证码已失效，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        // The failed login leaves no token stored.
        assertEquals("", MyAppliaction.getTools().getValue("token"));
    }

    @Test
    public void loginOpenedForAResultHandsItBackInsteadOfOpeningMain() {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class,
                new Intent().putExtra("institute", "institute")).setup().get();
        // The login screen is marked as started for a result by a settings screen, so the flow
        // must end by returning a result.
        shadowOf(login).setCallingActivity(new ComponentName(login, "com.zenbevia.acaide.main.setting.SupervisorActivity"));
        SetPasswordActivity password = toPassword(login, "13800000002");
        // Login finishes once it forwards to the code screen, passing its caller along.
        assertTrue(login.isFinishing());
        confirm(password, "gk2026");
        TestBackend.await(password::isFinishing);
        // Success sets RESULT_OK, starts nothing, and stores the token the server holds for
        // 13800000002.
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        assertNull(shadowOf(password).getNextStartedActivity());
        assertEquals("t-nurse", MyAppliaction.getTools().getValue("token"));
    }
}
