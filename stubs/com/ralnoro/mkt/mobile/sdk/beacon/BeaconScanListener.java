// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.beacon;

public interface BeaconScanListener {
  void newBeaconInRange(String geofenceID, Beacon beacon);
}
