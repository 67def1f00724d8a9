/*
 * Declares the call that fills a CurrentAccountActivity's injected fields.
 */
package com.veldedex.coppelapp.current_account.view;

public interface CurrentAccountActivity_GeneratedInjector {
  void injectCurrentAccountActivity(CurrentAccountActivity currentAccountActivity);
}
