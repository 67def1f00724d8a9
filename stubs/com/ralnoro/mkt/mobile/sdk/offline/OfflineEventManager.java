// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.offline;

/** Sends queued events to the collector server when online: there is none here, so it only waits to be stopped. */
public class OfflineEventManager implements Runnable {
  private static final OfflineEventManager instance = new OfflineEventManager();

  private volatile boolean stopped;

  public static OfflineEventManager getInstance() {
    return instance;
  }

  @Override
  public void run() {}

  public void stop() {
    stopped = true;
  }
}
