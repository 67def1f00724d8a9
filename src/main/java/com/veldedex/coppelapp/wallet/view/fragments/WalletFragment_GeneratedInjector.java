/*
 * Injection entry point that Hilt's generated component implements for WalletFragment.
 */
package com.veldedex.coppelapp.wallet.view.fragments;

public interface WalletFragment_GeneratedInjector {
  void injectWalletFragment(WalletFragment walletFragment);
}
