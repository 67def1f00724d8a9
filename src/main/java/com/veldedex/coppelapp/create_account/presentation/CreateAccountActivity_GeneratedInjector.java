/*
 * Contract the activity's component fulfils to fill the injected fields of a
 * CreateAccountActivity.
 */
package com.veldedex.coppelapp.create_account.presentation;

public interface CreateAccountActivity_GeneratedInjector {
  void injectCreateAccountActivity(CreateAccountActivity createAccountActivity);
}
