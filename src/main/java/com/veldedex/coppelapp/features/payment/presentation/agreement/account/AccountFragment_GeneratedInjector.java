package com.veldedex.coppelapp.features.payment.presentation.agreement.account;

/**
 * The argument must be a AccountFragment whose fields are to be filled in.
 */
public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
