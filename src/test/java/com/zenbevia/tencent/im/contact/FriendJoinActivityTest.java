/*
 * Robolectric tests for FriendJoinActivity. Each test builds the activity from an intent,
 * optionally types a wording, clicks send, then checks the toast, the result intent and the friend
 * request that the backend server recorded. send waits for the activity to finish, so it only fits
 * cases where sending succeeds. The unknown-user test therefore builds the activity itself and
 * waits on the error toast instead.
 */
package com.zenbevia.tencent.im.contact;

import static com.zenbevia.tencent.im.ImTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenbevia.TestBackend;
import com.zenbevia.gk.R;
import com.zenbevia.work.report.model.FriendChildren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FriendJoinActivityTest {

    /**
     * Returns the first recorded request whose "from" and "to" accounts both match, or null when
     * none does. The scan holds the server's monitor, as the other tests do whenever they read
     * server state.
     */
    private static JsonObject request(BackendServer server, String from, String to) {
        synchronized (server) {
            for (JsonElement e : server.list("imFriendRequests")) {
                JsonObject q = e.getAsJsonObject();
                if (from.equals(q.get("from").getAsString()) && to.equals(q.get("to").getAsString())) return q;
            }
        }
        return null;
    }

    private static FriendJoinActivity send(Intent start, String wording) {
        FriendJoinActivity a = Robolectric.buildActivity(FriendJoinActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.et_join)).setText(wording);
        a.findViewById(R.id.btn_chat).performClick();
        // The wait depends on the activity finishing, so a failed send leaves it waiting on a
        // condition that never holds.
        TestBackend.await(a::isFinishing);
        return a;
    }

    @Test
    public void sendsTheRequestAndReturnsPositionAndText() {
        BackendServer server = login("t-nurse", "13800000002", "1");
        FriendChildren bean = new FriendChildren();
        bean.setUserName("13800000004");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        // Position 3 is carried only so the test can check that it comes back unchanged in the
        // result intent.
        bundle.putInt("position", 3);
        FriendJoinActivity a = send(new Intent().putExtras(bundle), "我是李芳");
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("position", -1));
        assertEquals("我是李芳", shadowOf(a).getResultIntent().getStringExtra("join_text"));
        // The text typed into et_join must be what the server stored as the wording of the request
        // from the logged-in account to the target user.
        assertEquals("我是李芳", request(server, "13800000002", "13800000004").get("wording").getAsString());
    }

    @Test
    public void userNamePathReturnsNoPosition() {
        BackendServer server = login("t-nurse", "13800000002", "1");
        // Starts with a bare "userName" extra instead of a "data" bundle, and with an empty
        // wording. The request is still recorded, but the result intent then has no "position".
        FriendJoinActivity a = send(new Intent().putExtra("userName", "13800000005"), "");
        assertNotNull(request(server, "13800000002", "13800000005"));
        assertFalse(shadowOf(a).getResultIntent().hasExtra("position"));
    }

    @Test
    public void unknownUserShowsTheServerMessage() {
        login("t-nurse", "13800000002", "1");
        // The send helper is not used here, because the activity must stay open: the test waits
        // for the server's error text to appear as a toast and then checks that isFinishing is
        // false.
        FriendJoinActivity a = Robolectric.buildActivity(FriendJoinActivity.class,
                new Intent().putExtra("userName", "13800000003")).setup().get();
        a.findViewById(R.id.btn_chat).performClick();
        TestBackend.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
