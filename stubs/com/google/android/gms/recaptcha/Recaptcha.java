// Stand-in for the Play services reCAPTCHA client, which no registry serves. Only the members the
// app calls; with no reCAPTCHA server reachable, its tasks fail as they do offline.
package com.google.android.gms.recaptcha;

import android.content.Context;

public final class Recaptcha {
  private Recaptcha() {}

  public static RecaptchaClient getClient(Context context) {
    return new RecaptchaClient();
  }
}
