/*
 * Typed entry point that Hilt_PasswordRecoveryActivity casts its component to in order to inject
 * the activity.
 */
package com.veldedex.coppelapp.session.presentation.password_recovery;

public interface PasswordRecoveryActivity_GeneratedInjector {
  void injectPasswordRecoveryActivity(PasswordRecoveryActivity passwordRecoveryActivity);
}
