// Stand-in for the Play services reCAPTCHA client, which no registry serves. Only the members the
// app calls; a bot check is not rebuilt here: its tasks answer as they do for a person who passes it.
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
