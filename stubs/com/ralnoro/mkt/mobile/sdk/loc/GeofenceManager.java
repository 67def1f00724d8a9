// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.loc;

import android.content.Context;

import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;

import java.util.Collections;
import java.util.List;

/** The geofences registered with the platform: this stand-in registers none. */
public class GeofenceManager {
  public void clearGeofences(Context context) {}

  public void restoreGeofences(Context context) {}

  public List<SimpleBeacon> getBeaconsForGeofence(Context context, String geofenceId) {
    return Collections.emptyList();
  }
}
