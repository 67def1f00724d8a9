package com.ralnoro.mkt.mobile.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Derives app focus by counting started minus stopped activities. Going from 0 to 1 records
 * "focus", and dropping back to 0 records "defocus".
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private final String TAG = ActivityLifecycleListener.class.getSimpleName();

    private boolean appIsFocused = true;

    private boolean ignoreActivityReload = false;

    private AtomicInteger foregroundCounter = new AtomicInteger();

    private Activity currentActivity = null;

    /**
     * The context argument is not used or stored.
     */
    public ActivityLifecycleListener(Context context) {
    }

    /**
     * Build an event to record that notification events came as a result of a user click-through in the mobile app.
     *
     * @param actionEventId Action event identifier.
     * @param creativeId    Notification creative identifier.
     * @param taskId        Notification task identifier.
     * @param spotId        Spot identifier.
     * @param uri           Push notification action link Uri.
     */
    private void handleNotificationOpened(String actionEventId, String creativeId, String taskId, String spotId, String uri) {

        // The event is recorded only when an action event id is present. Each other field is
        // optional and is left out of the params when null.
        if (actionEventId != null) {

            Map<String, String> params = new HashMap<>();

            if (creativeId != null) {
                params.put("creative_id", creativeId);
            }
            if (taskId != null) {
                params.put("task_id", taskId);
            }
            if (spotId != null) {
                params.put("spot_id", spotId);
            }
            if (uri != null) {
                params.put("uri", uri);
            }

            InternalSingleton.get().addAppEventInternal(actionEventId, params);
        } else {
            SLog.w(TAG, "No action event specified.");
        }
    }

    /**
     * Get the app's current activity.
     *
     * @return Current activity, if set.
     */
    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    /**
     * Temporarily disable acting on the next activity started.
     */
    public void ignoreActivityReload() {
        // The flag is set only while the app is focused. It is cleared only by the next
        // onActivityStarted, which skips counting; any stops that arrive before that start are
        // skipped as well.
        if (this.appIsFocused) {
            SLog.d(TAG, "Ignoring next activity load.");
            this.ignoreActivityReload = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        SLog.d(TAG, "Activity created: %s", activity.getLocalClassName());

        // Check for notification action intents
        Intent i = activity.getIntent();
        if (i != null && savedInstanceState == null) {
            if (i.hasExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID)) {
                // The default 0 is used only for this log line.
                SLog.d(TAG, "Notification click through Activity started for notification: " + i.getIntExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, 0));
                
                String link = i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK);
                
                // Record the notification being opened
                handleNotificationOpened(i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID),
                        i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID),
                        i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID),
                        i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID), 
                        link);
            }
        }
    }

    /**
     * Handle activity destroyed event.
     *
     * @param activity Activity being destroyed.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        SLog.d(TAG, "Activity destroyed: %s", activity.getLocalClassName());
    }

    /**
     * Handle activity paused event.
     *
     * @param activity Activity being paused.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        SLog.d(TAG, "Activity paused: %s", activity.getLocalClassName());
        // Forwards the pause to the message helper for every activity, whether or not counting is
        // being ignored.
        InternalSingleton.get().getMobileMessageHelper().notifyActivityPaused(activity);
    }

    /**
     * Handle activity resumed event.
     *
     * @param activity Activity being resumed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        SLog.d(TAG, "Activity resumed: %s", activity.getLocalClassName());
        InternalSingleton.get().getMobileMessageHelper().notifyActivityResume(activity);
    }

    /**
     * Handle activity save instance event.
     *
     * @param activity Activity firing the event.
     * @param bundle   Activity's instance state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        SLog.d(TAG, "Activity save instance state: %s", activity.getLocalClassName());
    }

    /**
     * Handle activity started event.
     *
     * @param activity Activity being started.
     */
    @Override
    public void onActivityStarted(Activity activity) {

        // This is set before the ignore check, so a reloaded activity still becomes the current
        // one.
        this.currentActivity = activity;

        SLog.d(TAG, "Activity started: " + activity.getLocalClassName());
        if (this.ignoreActivityReload == false) {
            // Only the 0 to 1 transition signals focus. For example, A starts (1, focus), then B
            // starts (2, nothing).
            if (foregroundCounter.incrementAndGet() == 1) {
                InternalSingleton.get().notifyFocus(activity);
                this.appIsFocused = true;
                InternalSingleton.get().addAppEventInternal("focus", null);
            }

            SLog.d(TAG, "Foreground counter : " + foregroundCounter.get());

        } else {
            SLog.d(TAG, "Ignoring due to activity reload.");
            // This consumes the one-shot ignore, so the following start is counted normally.
            ignoreActivityReload = false;
        }
    }

    /**
     * Handle activity stopped event.
     *
     * @param activity Activity being stopped.
     */
    @Override
    public void onActivityStopped(Activity activity) {

        SLog.d(TAG, "Activity stopped: " + activity.getLocalClassName());
        if (this.ignoreActivityReload == false) {
            // The get() check short-circuits, so the counter never goes below zero. A stop that
            // arrives with the counter already at 0 still records "defocus".
            if (foregroundCounter.get() == 0 || foregroundCounter.decrementAndGet() == 0) {
                // The current activity is cleared only when the app leaves the foreground.
                this.currentActivity = null;
                this.appIsFocused = false;
                InternalSingleton.get().addAppEventInternal("defocus", null);
            }

            SLog.d(TAG, "Foreground counter : " + foregroundCounter.get());

        } else {
            SLog.d(TAG, "Ignoring due to activity reload.");
        }
    }

    /**
     * Set the current activity as well as optionally resetting the foreground counter.
     *
     * @param activity     Activity to set.
     * @param resetCounter Whether the foreground counter should be reset.
     */
    public void setCurrentActivity(Activity activity, boolean resetCounter) {
        currentActivity = activity;

        if (resetCounter) {
            // Resetting to 0 and then starting makes the counter 1 and fires focus again. If an
            // ignore is pending, the start only consumes it and the counter stays at 0.
            foregroundCounter.set(0);
            onActivityStarted(activity);
        }
    }
}
