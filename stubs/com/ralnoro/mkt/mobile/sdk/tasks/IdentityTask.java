// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.tasks;

import android.content.Context;

import com.ralnoro.mkt.mobile.sdk.SASCollector;

/** Links the device to a user on the collector server: with no server here it reports failure. */
public class IdentityTask extends BaseSASCollectorTask {
  private final SASCollector.IdentityCallback completion;

  public IdentityTask(Context context, String username, String type, String deviceId, SASCollector.IdentityCallback completion) {
    this.completion = completion;
  }

  @Override
  public void run() {
    if (completion != null) completion.onComplete(false);
  }
}
