// Stand-in for the Play services reCAPTCHA client (com.google.android.gms.recaptcha), which no registry
// serves. Only the members the app calls. It reaches no server: init gives a handle for the site key,
// execute answers with a token made on the device, close releases the handle.
package com.google.android.gms.recaptcha;

/** The action a token is asked for. */
public class RecaptchaAction {
  private final RecaptchaActionType actionType;

  public RecaptchaAction(RecaptchaActionType actionType) { this.actionType = actionType; }

  public RecaptchaActionType getAction() { return actionType; }
}
