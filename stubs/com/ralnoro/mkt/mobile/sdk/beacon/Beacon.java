// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.beacon;

public class Beacon {
  private final String uuid;
  private final Short major;
  private final Short minor;

  public Beacon(String uuid, Short major, Short minor) {
    this.uuid = uuid;
    this.major = major;
    this.minor = minor;
  }

  public String getUUID() { return uuid; }
  public Short getMajor() { return major; }
  public Short getMinor() { return minor; }
}
