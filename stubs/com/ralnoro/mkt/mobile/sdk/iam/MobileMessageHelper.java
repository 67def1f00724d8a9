// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.iam;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

/** Shows mobile messages in the activity in front; messages arrive only from the collector server, which is not here. */
public class MobileMessageHelper {
  private Activity currentActivity;

  public void handleInAppMessage(Application application, PushData pushData, String json) {}

  public void handlePushNotification(Application application, PushData pushData, Map<String, String> args) {}

  public void notifyActivityPaused(Activity activity) {
    if (currentActivity == activity) currentActivity = null;
  }

  public void notifyActivityResume(Activity activity) {
    currentActivity = activity;
  }
}
