/*
 * Sends requests through the MainBizImpl singleton to the stub backend. Recorder keeps a text form
 * of whichever RequestInterface callback ends each request. The stored "token" decides what the
 * server answers. A valid token gives success, and an unknown path gives an error carrying the
 * server's message. An expired token gives an error, empties the stored token and starts
 * LoginPhoneActivity. A stopped server makes the request end in onRequestFail.
 */
package com.zenbevia.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zenbevia.TestBackend;
import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.gk.MyAppliaction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainBizImplTest {

    /** Records the one callback a request ends in. */
    static class Recorder implements RequestInterface {
        /**
         * Stays null until a callback runs; a success with request code 7 and JSON code 200 reads
         * "ok 7 200".
         */
        String result;

        @Override
        public void onRequestSucesss(int requestCode, JSONObject json) {
            result = "ok " + requestCode + " " + json.optInt("code");
        }

        @Override
        public void onRequestErro(String msg, int requestCode) {
            result = "erro " + requestCode + " " + msg;
        }

        @Override
        public void onRequestFail(int requestCode) {
            result = "fail " + requestCode;
        }
    }

    private static String call(String path) {
        Recorder r = new Recorder();
        // Request code 7 is echoed back in every callback; the body is an empty JSON object.
        MainBizImpl.getInstance().onComomReq(r, 7, new JSONObject(), path);
        // Waits until the recorder has a result, so call returns only after the request has ended.
        TestBackend.await(() -> r.result != null);
        return r.result;
    }

    @Test
    public void successAndServerErrorMessage() {
        // Makes sure the shared stub server is running before the token is stored and the request
        // is sent.
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "t-admin");
        assertEquals("ok 7 200", call("account/loginClientInfo"));
        assertEquals("erro 7 接口不存在: no/suchPath", call("no/suchPath"));
    }

    @Test
    public void lostTokenClearsItAndOpensLogin() {
        TestBackend.get();
        MyAppliaction.getTools().putValue("token", "expired-token");
        assertEquals("erro 7 登录已失效，请重新登录", call("account/loginClientInfo"));
        // The expired token is replaced by an empty string.
        assertEquals("", MyAppliaction.getTools().getValue("token"));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noConnectionFails() throws Exception {
        BackendServer server = TestBackend.get();
        // The port is kept so the finally block can restart the server on the same port for later
        // tests.
        int port = server.port();
        server.stop();
        try {
            assertEquals("fail 7", call("account/loginClientInfo"));
        } finally {
            TestBackend.restart(port);
        }
    }
}
