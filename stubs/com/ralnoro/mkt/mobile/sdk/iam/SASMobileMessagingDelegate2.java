// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Intent;

/** What the app does with mobile messages: their dismissal, their actions and the intent a notification opens. */
public interface SASMobileMessagingDelegate2 {
  enum SASMobileMessageType { IN_APP_MESSAGE, PUSH_NOTIFICATION }

  void dismissed();

  void action(String link, SASMobileMessageType type);

  Intent getNotificationIntent(String link);
}
