/*
 * Injection entry point that Hilt's generated component implements for WalletDetailFragment.
 */
package com.veldedex.coppelapp.wallet.view.fragments;

public interface WalletDetailFragment_GeneratedInjector {
  void injectWalletDetailFragment(WalletDetailFragment walletDetailFragment);
}
