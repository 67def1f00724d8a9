// Stand-in for the Play services reCAPTCHA client, which no registry serves. Only the members the
// app calls; with no reCAPTCHA server reachable, its tasks fail as they do offline.
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {
  private final String tokenResult;

  public RecaptchaResultData(String tokenResult) {
    this.tokenResult = tokenResult;
  }

  public String getTokenResult() {
    return tokenResult;
  }
}
