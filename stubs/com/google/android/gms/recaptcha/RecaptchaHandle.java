// Stand-in for the Play services reCAPTCHA client, which no registry serves. Only the members the
// app calls; a bot check is not rebuilt here: its tasks answer as they do for a person who passes it.
package com.google.android.gms.recaptcha;

import java.util.List;

public class RecaptchaHandle {
  private final String siteKey;
  private final String clientPackageName;
  private final List<String> acceptableAdditionalArgs;

  public RecaptchaHandle(String siteKey, String clientPackageName, List<String> acceptableAdditionalArgs) {
    this.siteKey = siteKey;
    this.clientPackageName = clientPackageName;
    this.acceptableAdditionalArgs = acceptableAdditionalArgs;
  }
}
