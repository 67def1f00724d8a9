// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.tasks;

import android.content.Context;
import android.location.Location;

/** Fetches the geofences around a location from the collector server: there is none here. */
public class LoadGeofencesTask extends BaseSASCollectorTask {
  public LoadGeofencesTask(Context context, Location location) {}

  @Override
  public void run() {}
}
