// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.SASCollector;

/** Unlinks the device from its user on the collector server: with no server here it reports failure. */
public class DetachIdentity extends BaseSASCollectorTask {
  private final SASCollector.DetachIdentityCallback completion;

  public DetachIdentity(String deviceId, boolean resetDevice, SASCollector.DetachIdentityCallback completion) {
    this.completion = completion;
  }

  @Override
  public void run() {
    if (completion != null) completion.onComplete(false);
  }
}
