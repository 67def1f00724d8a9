// Stand-in for the Play services reCAPTCHA client (com.google.android.gms.recaptcha), which no registry
// serves. Only the members the app calls. It reaches no server: init gives a handle for the site key,
// execute answers with a token made on the device, close releases the handle.
package com.google.android.gms.recaptcha;

/** The name of the action a token is asked for ("login" …). */
public class RecaptchaActionType {
  private final String name;

  public RecaptchaActionType(String name) { this.name = name; }

  public String getName() { return name; }
}
