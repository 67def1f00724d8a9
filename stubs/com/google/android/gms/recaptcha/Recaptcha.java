// Stand-in for the Play services reCAPTCHA client (com.google.android.gms.recaptcha), which no registry
// serves. Only the members the app calls. It reaches no server: init gives a handle for the site key,
// execute answers with a token made on the device, close releases the handle.
package com.google.android.gms.recaptcha;

import android.content.Context;

/** Entry point: the client for a context. */
public final class Recaptcha {
  private Recaptcha() {}

  public static RecaptchaClient getClient(Context context) {
    return new RecaptchaClient(context.getPackageName());
  }
}
