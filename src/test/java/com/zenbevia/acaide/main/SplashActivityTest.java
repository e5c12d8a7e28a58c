/*
 * Robolectric tests for SplashActivity's start-up paths. A first start shows the privacy dialog:
 * declining steps through harsher prompts and finally exits the process, while accepting stores
 * the flag, starts SdkService and shows the guide pages. Later starts go straight to MainActivity
 * and report the start to the backend, or open a chat when started from a push extra. The click
 * helper always re-reads the latest dialog, because a button may replace the dialog with a new
 * one.
 */
package com.zenbevia.acaide.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zenbevia.TestBackend;
import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.gk.R;
import com.zenbevia.services.SdkService;
import com.zenbevia.tencent.im.chat.ChatActivity;
import com.zenbevia.version.Constants;
import com.zenbevia.version.WebUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.get();
    }

    /**
     * Main/launcher intent, matching a start from the app icon; the second-launch test relies on
     * this together with the task root flag.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Clicks a view in the current dialog, runs the main looper, and returns whatever dialog is
     * latest afterwards, which may be a new one.
     */
    private static Dialog click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchPrivacyExitStepsAndClosesAtTypeTwo() {
        // With no privacy flag stored, the privacy dialog is shown at its first step with "不同意".
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        assertEquals("不同意", text(ShadowDialog.getLatestDialog(), R.id.btn_exit));
        // Declining once moves to the next step, whose exit button reads "仍不同意".
        assertEquals("仍不同意", text(click(R.id.btn_exit), R.id.btn_exit));
        // enter at type 1 shows type 0 again
        assertEquals("不同意", text(click(R.id.btn_enter), R.id.btn_exit));
        // Declining from the first step and then again reaches the last step, whose button reads
        // "退出应用".
        click(R.id.btn_exit);
        assertEquals("退出应用", text(click(R.id.btn_exit), R.id.btn_exit));
        // A security manager that throws from checkExit turns System.exit into an exception, so
        // the JVM keeps running. The empty checkPermission lets every other check, including
        // restoring the old manager, pass.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            click(R.id.btn_exit);
            fail("the app should exit at type 2");
        } catch (SecurityException expected) {
            // The exit status is 0, carried in the exception message.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // Before exiting the activity finishes, and the privacy flag stays false.
        assertTrue(activity.isFinishing());
        assertFalse(MyAppliaction.getTools().getValue_boolean(Constants.SP_PRIVACY));
    }

    @Test
    public void acceptingPrivacyShowsGuideThenMain() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // Accepting stores the privacy flag and starts SdkService.
        click(R.id.btn_enter);
        assertTrue(MyAppliaction.getTools().getValue_boolean(Constants.SP_PRIVACY));
        assertEquals(SdkService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // One second of looper time lets the delayed switch to the guide pager run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The guide has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        // an image tap on the first pages moves on
        pager.getChildAt(0).findViewById(R.id.img).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a text tap leaves the guide for good
        pager.getChildAt(0).findViewById(R.id.tv).performClick();
        // Leaving the guide stores "isfirst" as "1" and starts MainActivity.
        assertEquals("1", MyAppliaction.getTools().getValue("isfirst"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theExtraDayzPageStoresTheGuideAsSeen() {
        // WebUrl.isDayz is static and outlives the test, so it is set back in finally.
        WebUrl.isDayz = true;
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
            click(R.id.btn_enter);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ViewPager pager = activity.findViewById(R.id.viewpager);
            // With isDayz set, the guide has a fifth page at index 4. Clicking the view tagged 5
            // marks the guide as seen and opens LoginPhoneActivity.
            pager.setCurrentItem(4, false);
            pager.findViewWithTag(5).performClick();
            assertEquals("1", MyAppliaction.getTools().getValue("isfirst"));
            assertEquals(LoginPhoneActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            WebUrl.isDayz = false;
        }
    }

    @Test
    public void laterLaunchGoesToMainAndReportsTheClientStart() {
        // Privacy accepted and "isfirst" set skip both the dialog and the guide. The t-nurse token
        // makes the start report carry userId 2.
        MyAppliaction.getTools().putValue(Constants.SP_PRIVACY, true);
        MyAppliaction.getTools().putValue("isfirst", "1");
        MyAppliaction.getTools().putValue("token", "t-nurse");
        int before;
        synchronized (server) {
            before = server.list("clientStarts").size();
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The report is sent asynchronously, so the test polls until a record past the earlier
        // count exists; the new one sits at index before.
        TestBackend.await(() -> {
            synchronized (server) {
                return server.list("clientStarts").size() > before;
            }
        });
        synchronized (server) {
            JsonObject start = server.list("clientStarts").get(before).getAsJsonObject();
            assertEquals(2, start.get("userId").getAsInt());
        }
    }

    @Test
    public void launchFromOfflinePushOpensTheChat() {
        MyAppliaction.getTools().putValue(Constants.SP_PRIVACY, true);
        MyAppliaction.getTools().putValue("isfirst", "1");
        // The ext extra names a chat sender and nickname; these become the id and name of the
        // ChatInfo given to ChatActivity.
        Intent intent = launcher().putExtra("ext", "{\"entity\":{\"chatType\":1,\"sender\":\"u100\",\"nickname\":\"李芳\"}}");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The chat is started through the application and not the activity, so its intent is read
        // from the application's shadow.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        ChatInfo info = (ChatInfo) next.getSerializableExtra("chatInfo");
        assertEquals("u100", info.getId());
        assertEquals("李芳", info.getChatName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backMovesTaskToBackAndASecondLauncherStartFinishes() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // Back moves the task to the background without finishing the splash.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());

        // Clears the recorded dialog so the null check below sees only what the second launch
        // shows.
        ShadowDialog.reset();
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class, launcher());
        // Marked as not the task root before create, a launcher start finishes at once and shows
        // no privacy dialog.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
