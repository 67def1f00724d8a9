// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk;

import android.app.IntentService;
import android.content.Intent;

/** Handles taps on the notifications of the SDK; the names of the extras it reads. */
public class SASCollectorIntentService extends IntentService {
  public static final String EXTRA_NOTIFICATION_ID = "notification_id";
  public static final String EXTRA_NOTIFICATION_TASK_ID = "notification_task_id";
  public static final String EXTRA_NOTIFICATION_SPOT_ID = "notification_spot_id";
  public static final String EXTRA_NOTIFICATION_CREATIVE_ID = "notification_creative_id";
  public static final String EXTRA_NOTIFICATION_ACTION_LINK = "notification_action_link";
  public static final String EXTRA_NOTIFICATION_ACTION_EVENT_ID = "notification_action_event_id";

  public SASCollectorIntentService() {
    super("SASCollectorIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {}
}
