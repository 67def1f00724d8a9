// Stand-in for part of the ralnoro ad SDK (MRAID ad views), which no registry serves. Only the
// members the app and the SDK files here call; with no ad server here, no ad content loads.
package com.ralnoro.ia.android.sdk;

/** What the app is told about an ad; each method does nothing unless overridden. */
public abstract class AdDelegate {
  public void onLoaded(AbstractAd ad) {}

  public void onDefaultLoaded(AbstractAd ad) {}

  public void onLoadFailed(AbstractAd ad, int cause, String name, String message) {}

  /** Returns whether the ad may carry out the action itself. */
  public boolean willBeginAction(AbstractAd ad, String action) {
    return true;
  }
}
