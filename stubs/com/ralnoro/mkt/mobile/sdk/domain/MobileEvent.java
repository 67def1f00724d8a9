// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.domain;

public class MobileEvent {
  public enum SessionIndicator { NONE, NEW_SESSION, NO_NEW_SESSION }

  private java.util.Date eventDateTime;

  public java.util.Date getEventDateTime() {
    return eventDateTime;
  }
}
