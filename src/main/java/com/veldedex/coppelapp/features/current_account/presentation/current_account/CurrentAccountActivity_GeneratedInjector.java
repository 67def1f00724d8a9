/*
 * Declares the one method a component uses to inject CurrentAccountActivity;
 * Hilt_CurrentAccountActivity.inject casts its component to this interface.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account;

public interface CurrentAccountActivity_GeneratedInjector {
  /**
   * Injects dependencies into {@link CurrentAccountActivity}.
   */
  void injectCurrentAccountActivity(CurrentAccountActivity currentAccountActivity);
}
