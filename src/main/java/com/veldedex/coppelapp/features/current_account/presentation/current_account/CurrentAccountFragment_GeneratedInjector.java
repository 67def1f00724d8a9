/*
 * Declares the one method a component uses to inject CurrentAccountFragment;
 * Hilt_CurrentAccountFragment.inject casts its component to this interface.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account;

public interface CurrentAccountFragment_GeneratedInjector {
  /**
   * Injects dependencies into {@link CurrentAccountFragment}.
   */
  void injectCurrentAccountFragment(CurrentAccountFragment currentAccountFragment);
}
