package com.veldedex.coppelapp.helpers;

import android.os.Bundle;

import com.veldedex.coppelapp.Application.Application;

/**
 * Analytics state shared by the screens of one app run.
 */
public class AnalyticsHelpers {

    /**
     * True once the app was opened from a link (the link handler sent its own app_open).
     */
    public static boolean appOpenByLink = false;

    public static void setAppOpenByLink(boolean openByLink) {
        appOpenByLink = openByLink;
    }

    public static void sendToFirebase(String name, Bundle bundle) {
        Application.sendTagFirebase(name, bundle);
    }
}
