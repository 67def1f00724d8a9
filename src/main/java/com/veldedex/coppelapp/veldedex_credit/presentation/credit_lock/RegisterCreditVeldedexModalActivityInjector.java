/*
 * Hilt_RegisterCreditVeldedexModalActivity casts its component to this type and calls this to fill
 * the activity.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock;

public interface RegisterCreditVeldedexModalActivityInjector {
  void injectRegisterCreditVeldedexModalActivity(RegisterCreditVeldedexModalActivity registerCreditVeldedexModalActivity);
}
