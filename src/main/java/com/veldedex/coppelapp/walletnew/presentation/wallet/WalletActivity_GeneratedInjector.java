/*
 * Hilt_WalletActivity casts its component to this type and calls it to inject a WalletActivity.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet;

public interface WalletActivity_GeneratedInjector {
  void injectWalletActivity(WalletActivity walletActivity);
}
