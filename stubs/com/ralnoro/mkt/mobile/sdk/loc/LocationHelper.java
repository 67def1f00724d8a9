// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.loc;

import android.content.Context;

/** Asks for the device location to load nearby geofences: this stand-in asks for none. */
public class LocationHelper {
  public void resetState() {}

  public void requestLocationUpdate(Context context) {}
}
