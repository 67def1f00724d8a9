/*
 * Dagger members injector for WalletDetailFragment. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the fragment, the
 * credit balance communicator first, then the retirement savings one.
 */
package com.veldedex.coppelapp.wallet.view.fragments;

import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.RetirementSavingsBalanceCommunicator;
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.CreditBalanceCommunicator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WalletDetailFragment_MembersInjector implements MembersInjector<WalletDetailFragment> {
  private final Provider<CreditBalanceCommunicator> callGetCreditBalanceProvider;

  private final Provider<RetirementSavingsBalanceCommunicator> retirementBalanceCommunicatorProvider;

  public WalletDetailFragment_MembersInjector(
      Provider<CreditBalanceCommunicator> callGetCreditBalanceProvider,
      Provider<RetirementSavingsBalanceCommunicator> retirementBalanceCommunicatorProvider) {
    this.callGetCreditBalanceProvider = callGetCreditBalanceProvider;
    this.retirementBalanceCommunicatorProvider = retirementBalanceCommunicatorProvider;
  }

  public static MembersInjector<WalletDetailFragment> create(
      Provider<CreditBalanceCommunicator> callGetCreditBalanceProvider,
      Provider<RetirementSavingsBalanceCommunicator> retirementBalanceCommunicatorProvider) {
    return new WalletDetailFragment_MembersInjector(callGetCreditBalanceProvider, retirementBalanceCommunicatorProvider);
  }

  @Override
  public void injectMembers(WalletDetailFragment instance) {
    injectCallGetCreditBalance(instance, callGetCreditBalanceProvider.get());
    injectRetirementBalanceCommunicator(instance, retirementBalanceCommunicatorProvider.get());
  }

  /**
   * The static setters let generated code inject one field at a time; they assign the fields
   * directly, so those fields cannot be private.
   */
  public static void injectCallGetCreditBalance(WalletDetailFragment instance,
      CreditBalanceCommunicator callGetCreditBalance) {
    instance.callGetCreditBalance = callGetCreditBalance;
  }

  public static void injectRetirementBalanceCommunicator(WalletDetailFragment instance,
      RetirementSavingsBalanceCommunicator retirementBalanceCommunicator) {
    instance.retirementBalanceCommunicator = retirementBalanceCommunicator;
  }
}
