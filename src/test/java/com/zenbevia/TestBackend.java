/*
 * Holds the single BackendServer shared by every test in the JVM and the start script. get starts
 * it lazily on a free port and publishes its url as gk.server.url before the app reads it. await
 * runs the main looper until a condition holds or 10 seconds pass, so replies delivered from
 * background threads get processed.
 */
package com.zenbevia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** The backend stand-in for tests: one per JVM, its address given to the app as gk.server.url. */
public final class TestBackend {
    private static BackendServer server;

    /**
     * Synchronized so that concurrent first calls start only one server. Port 0 lets the system
     * choose a free port.
     */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("gk.server.url", server.url());
        }
        return server;
    }

    /** Starts a new stand-in on the given port, after a test stopped the old one. */
    public static synchronized void restart(int port) throws Exception {
        // Unlike get, this leaves gk.server.url as it was, so the port passed must be the one the
        // app already uses.
        server = BackendServer.start(port);
    }

    /** Runs the main looper until cond holds: replies come from a background thread. */
    public static void await(BooleanSupplier cond) {
        // Ten seconds of wall time. The looper is drained every 10 ms, and assertTrue fails the
        // test once the limit passes.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more drain runs whatever the callback that made cond true posted afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
