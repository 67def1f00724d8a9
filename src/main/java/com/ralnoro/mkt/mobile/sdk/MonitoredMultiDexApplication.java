/*
 * Does the same lifecycle hooking as MonitoredApplication, but extends MultiDexApplication for
 * apps that need multidex. It starts the collector singleton in onCreate and forwards
 * configuration changes to it.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class MonitoredMultiDexApplication extends MultiDexApplication {

    private final String TAG = MonitoredMultiDexApplication.class.getSimpleName();

    /**
     * Handle configuration change.
     *
     * @param newConfig New configuration, to update to.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SASCollector.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Initialization hook for applications that extend MonitoredMultiDexApplication.
     */
    @Override
    public void onCreate() {
        // The multidex base onCreate runs before any collector code.
        super.onCreate();

        SLog.d(TAG, "Created " + MonitoredMultiDexApplication.class.getSimpleName() + " " + this.getClass().getName());

        // The application object is the Context passed to the collector.
        SASCollector.getInstance().initialize(this);
    }
}
