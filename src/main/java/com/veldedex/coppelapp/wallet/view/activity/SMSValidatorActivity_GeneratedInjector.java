/*
 * Component contract whose single method fills the SMS validator activity's injected members.
 */
package com.veldedex.coppelapp.wallet.view.activity;

public interface SMSValidatorActivity_GeneratedInjector {
  void injectSMSValidatorActivity(SMSValidatorActivity smsValidatorActivity);
}
