/*
 * An Application base class that hooks the SDK into the app's lifecycle. It starts the collector
 * singleton when the process is created and forwards each configuration change to it.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.app.Application;
import android.content.res.Configuration;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class MonitoredApplication extends Application {

    private final String TAG = MonitoredApplication.class.getSimpleName();

    /**
     * Handle configuration change.
     *
     * @param newConfig New configuration, to update to.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The framework handler runs first, and only then does the collector see the new
        // configuration.
        super.onConfigurationChanged(newConfig);
        SASCollector.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Initialization hook for applications that extend MonitoredApplication.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        SLog.d(TAG, "Created " + MonitoredApplication.class.getSimpleName() + " " + this.getClass().getName());

        // The Application itself is the Context passed to the collector.
        SASCollector.getInstance().initialize(this);
    }
}
