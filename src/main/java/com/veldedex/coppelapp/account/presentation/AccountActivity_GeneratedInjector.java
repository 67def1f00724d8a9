/*
 * Declares the method a Hilt component uses to inject AccountActivity.
 */
package com.veldedex.coppelapp.account.presentation;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
