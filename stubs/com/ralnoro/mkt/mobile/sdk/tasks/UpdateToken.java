// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.tasks;

/** Sends the push token to the collector server: there is none here, so nothing is sent. */
public class UpdateToken extends BaseSASCollectorTask {
  private final String token;
  private final String deviceId;
  private final String applicationId;

  public UpdateToken(String token, String deviceId, String applicationId) {
    this.token = token;
    this.deviceId = deviceId;
    this.applicationId = applicationId;
  }

  @Override
  public void run() {}
}
