/*
 * Covers the branches that the launch takes besides the first run, against the backend that
 * TestHost starts. Each test builds SplashActivity or HomeActivity, lets the main looper run
 * through TestHost.settle, and reads which activities the app started from Robolectric's queue of
 * started activities. Two tests change the backend's realtime data tree by reflection and put it
 * back in a finally block, so tests after them see the usual data whatever the outcome.
 */
package com.veldedex.coppelapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.veldedex.coppelapp.NoInternet.NoInternetActivity;
import com.veldedex.coppelapp.core.presentation.maintenance.MaintenanceActivity;
import com.veldedex.coppelapp.home.view.activity.HomeActivity;
import com.veldedex.coppelapp.home.view.activity.OnBoardingActivity;
import com.veldedex.coppelapp.splash.view.SplashActivity;
import com.veldedex.coppelapp.splash.view.UpdateAppActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's branches: a later launch, no connection, a version that the backend no longer allows,
 * and the maintenance flag of the realtime database.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestHost.startBackend();
    }

    /** Launches the splash and returns the activities that the app started from it. */
    private static List<String> splash() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Started with an empty intent, as the splash needs no extras; the modified-device
        // question is answered as a user would answer it before the started activities are read.
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        TestHost.settle();
        AppStart.acceptModifiedDeviceDialog();
        List<String> started = new ArrayList<>();
        // Drains the queue in start order, so it is empty afterwards and later reads see only new
        // starts.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void laterLaunchGoesStraightToHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Within one test the app's stored state carries over, so the first pass is the first run:
        // home opens onboarding.
        assertEquals(List.of(HomeActivity.class.getName()), splash());
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The second pass is a later launch in the same state, and home must not open onboarding
        // again; starting nothing at all also passes.
        assertEquals(List.of(HomeActivity.class.getName()), splash());
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || !next.getComponent().getClassName().equals(OnBoardingActivity.class.getName()));
    }

    @Test
    public void noConnectionShowsNoInternetScreenUntilItIsBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline to code that checks getActiveNetworkInfo; the
        // previous value is kept to bring the connection back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        TestHost.settle();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(String.valueOf(started), started.contains(NoInternetActivity.class.getName()));

        Activity noInternet = Robolectric.buildActivity(NoInternetActivity.class, new Intent()).setup().get();
        // Retrying while offline leaves the screen open; after the network is restored, the same
        // button finishes it.
        noInternet.findViewById(R.id.btn_reintentar).performClick();
        assertFalse(noInternet.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        noInternet.findViewById(R.id.btn_reintentar).performClick();
        assertTrue(noInternet.isFinishing());
    }

    /** The backend's realtime data tree, which a test changes as the service's operators would. */
    private static JsonObject realtime() throws Exception {
        // The backend's class is reached by name and its static tree read directly; the test
        // relies on the backend serving this same object, so changes here take effect at the next
        // request.
        Field field = Class.forName("backend.Data").getDeclaredField("realtime");
        field.setAccessible(true);
        return (JsonObject) field.get(null);
    }

    @Test
    public void versionNotAllowedOpensUpdateScreen() throws Exception {
        JsonObject versions = realtime().getAsJsonObject("versionesPermitidasAndroid");
        // Marks the running version as not allowed; the finally block sets it back to true
        // whatever it was before.
        versions.addProperty(BuildConfig.VERSION_NAME, false);
        try {
            assertTrue(splash().contains(UpdateAppActivity.class.getName()));
        } finally {
            versions.addProperty(BuildConfig.VERSION_NAME, true);
        }
    }

    @Test
    public void maintenanceFlagOpensMaintenanceScreen() throws Exception {
        // Maintenance is switched on by the presence of the flag with value 1, and removing the
        // key switches it off again.
        realtime().addProperty("mantenimiento", 1);
        try {
            List<String> started = splash();
            assertTrue(String.valueOf(started), started.contains(MaintenanceActivity.class.getName()));
        } finally {
            realtime().remove("mantenimiento");
        }
    }
}
