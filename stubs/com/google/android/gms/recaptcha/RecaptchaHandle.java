// Stand-in for the Play services reCAPTCHA client (com.google.android.gms.recaptcha), which no registry
// serves. Only the members the app calls. It reaches no server: init gives a handle for the site key,
// execute answers with a token made on the device, close releases the handle.
package com.google.android.gms.recaptcha;

import java.util.ArrayList;
import java.util.List;

/** What init returns for a site key; execute and close take it back. */
public class RecaptchaHandle {
  private final String siteKey;
  private final String clientPackageName;
  private final List<String> acceptableAdditionalArtifacts;

  public RecaptchaHandle(String siteKey, String clientPackageName, List<String> acceptableAdditionalArtifacts) {
    this.siteKey = siteKey;
    this.clientPackageName = clientPackageName;
    this.acceptableAdditionalArtifacts = new ArrayList<>(acceptableAdditionalArtifacts);
  }

  public String getSiteKey() { return siteKey; }

  public String getClientPackageName() { return clientPackageName; }

  public List<String> getAcceptableAdditionalArtifacts() { return acceptableAdditionalArtifacts; }
}
