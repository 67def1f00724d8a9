/*
 * Declares one method that receives a WalletCardsFragment for dependency injection.
 */
package com.veldedex.coppelapp.walletnew.presentation.cards;

public interface WalletCardsFragment_GeneratedInjector {
  void injectWalletCardsFragment(WalletCardsFragment walletCardsFragment);
}
