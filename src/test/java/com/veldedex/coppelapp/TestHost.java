package com.veldedex.coppelapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.time.Duration;

import backend.BackendServer;

/**
 * What the tests of the jobs share: the backend stand-in on this machine (the hosts file of the
 * surefire settings points the app's addresses at it), and the app's main looper run while its
 * calls to the backend come back.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the backend stand-in once for the whole run. */
    public static synchronized void startBackend() throws Exception {
        if (BackendServer.httpsPort() > 0) return;
        try {
            BackendServer.start(443);
        } catch (BindException e) {
            // started by another sandbox of this run
        }
    }

    /**
     * Runs the main looper while background calls come back; fails when the app's code threw on
     * another thread, which on Android ends the app.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            if (!HostedApplication.FAILURES.isEmpty()) {
                throw new AssertionError("the app failed on another thread", HostedApplication.FAILURES.remove(0));
            }
        }
    }
}
