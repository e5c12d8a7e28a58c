/*
 * Exercises three GpsUtils checks under Robolectric. GPS counts as enabled only when the secure
 * location-providers setting lists "gps". Notifications report as enabled in the default test
 * context. A socket counts as closed once its local end has been closed.
 */
package com.zenbevia.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class GpsUtilsTest {

    @Test
    public void readsGpsNotificationsAndSocketState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With only "network" in the comma-separated setting the check must be false; appending
        // "gps" must flip it to true.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
        assertFalse(GpsUtils.isGpsEnable(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network,gps");
        assertTrue(GpsUtils.isGpsEnable(context));
        assertTrue(GpsUtils.isNotificationEnabled(context));

        // A loopback server on an ephemeral port (0) with a backlog of 1 gives a real connected
        // pair, and accepting holds the peer open, so the close on the next lines is the only
        // change between the two checks.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
             Socket accepted = server.accept()) {
            assertFalse(GpsUtils.isServerClose(socket));
            socket.close();
            assertTrue(GpsUtils.isServerClose(socket));
        }
    }
}
