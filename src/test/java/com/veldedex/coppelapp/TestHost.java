package com.veldedex.coppelapp;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.session.presentation.LoginActivity;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        // at least 40 rounds, then on while the backend answered within the last second (a slow
        // or busy machine), up to 20 s
        long end = System.currentTimeMillis() + 20_000;
        for (int i = 0; i < 40 || System.currentTimeMillis() - BackendServer.lastActivity() < 1000
                && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            if (!HostedApplication.FAILURES.isEmpty()) {
                throw new AssertionError("the app failed on another thread", HostedApplication.FAILURES.remove(0));
            }
        }
    }

    /** Signs a client of the stand-in's data set in through the app's login screen. */
    public static void signIn(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        settle();
        assertFalse("signed in: " + ((TextView) login.findViewById(R.id.errorText)).getText(),
                Helpers.getPrefe("cliente", "").isEmpty());
    }

    /** What the stand-in keeps, asked with the app's session (an endpoint of its commerce API). */
    public static JsonObject backend(String endpoint, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://commerce.example/app/api/v1/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String token = Helpers.getPrefe("token_inicio_sesion", "");
        if (!token.isEmpty()) c.setRequestProperty("Authorization", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("response");
    }
}
