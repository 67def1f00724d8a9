// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.beacon;

import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;

import java.util.List;

public final class BeaconScanFactory {
  private BeaconScanFactory() {}

  public static BeaconScan newBeaconScan(List<SimpleBeacon> beacons, String geofenceID, BeaconScanListener listener) {
    return new BeaconScan();
  }
}
