// Stand-in for the Play services reCAPTCHA client (com.google.android.gms.recaptcha), which no registry
// serves. Only the members the app calls. It reaches no server: init gives a handle for the site key,
// execute answers with a token made on the device, close releases the handle.
package com.google.android.gms.recaptcha;

/** What execute gives back: the token. */
public class RecaptchaResultData {
  private final String tokenResult;

  public RecaptchaResultData(String tokenResult) { this.tokenResult = tokenResult; }

  public String getTokenResult() { return tokenResult; }
}
