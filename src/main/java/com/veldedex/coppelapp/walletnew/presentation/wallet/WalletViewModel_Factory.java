/*
 * Builds WalletViewModel instances from four providers: the credit-balance, ecommerce-profile and
 * credentials use cases, plus the analytics events object. The constructor and create only store
 * the providers, so nothing is resolved until get runs. get then asks each provider for a value
 * and passes the four results, in declaration order, to newInstance, which calls the
 * WalletViewModel constructor. Because get resolves the providers on every call, whether use cases
 * are shared between ViewModels depends on how those providers are scoped.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet;

import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsEvents;
import com.veldedex.coppelapp.walletnew.domain.use_case.GetVeldedexCreditBalanceUseCase;
import com.veldedex.coppelapp.walletnew.domain.use_case.ProfileEcommerceWalletUseCase;
import com.veldedex.coppelapp.walletnew.domain.use_case.SetCredentialsWalletUseCase;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Provider<WalletViewModel> {
  private final Provider<GetVeldedexCreditBalanceUseCase> getVeldedexCreditBalanceUseCaseProvider;

  private final Provider<ProfileEcommerceWalletUseCase> profileEcommerceWalletUseCaseProvider;

  private final Provider<SetCredentialsWalletUseCase> setCredentialsWalletUseCaseProvider;

  private final Provider<WalletAnalyticsEvents> walletAnalyticsEventsProvider;

  public WalletViewModel_Factory(
      Provider<GetVeldedexCreditBalanceUseCase> getVeldedexCreditBalanceUseCaseProvider,
      Provider<ProfileEcommerceWalletUseCase> profileEcommerceWalletUseCaseProvider,
      Provider<SetCredentialsWalletUseCase> setCredentialsWalletUseCaseProvider,
      Provider<WalletAnalyticsEvents> walletAnalyticsEventsProvider) {
    this.getVeldedexCreditBalanceUseCaseProvider = getVeldedexCreditBalanceUseCaseProvider;
    this.profileEcommerceWalletUseCaseProvider = profileEcommerceWalletUseCaseProvider;
    this.setCredentialsWalletUseCaseProvider = setCredentialsWalletUseCaseProvider;
    this.walletAnalyticsEventsProvider = walletAnalyticsEventsProvider;
  }

  @Override
  public WalletViewModel get() {
    // Providers are read left to right, and the argument order must match WalletViewModel's
    // constructor parameters because newInstance passes them through by position.
    return newInstance(getVeldedexCreditBalanceUseCaseProvider.get(), profileEcommerceWalletUseCaseProvider.get(), setCredentialsWalletUseCaseProvider.get(), walletAnalyticsEventsProvider.get());
  }

  /**
   * Equivalent to the constructor, offered as a static form for callers that build the factory
   * graph.
   */
  public static WalletViewModel_Factory create(
      Provider<GetVeldedexCreditBalanceUseCase> getVeldedexCreditBalanceUseCaseProvider,
      Provider<ProfileEcommerceWalletUseCase> profileEcommerceWalletUseCaseProvider,
      Provider<SetCredentialsWalletUseCase> setCredentialsWalletUseCaseProvider,
      Provider<WalletAnalyticsEvents> walletAnalyticsEventsProvider) {
    return new WalletViewModel_Factory(getVeldedexCreditBalanceUseCaseProvider, profileEcommerceWalletUseCaseProvider, setCredentialsWalletUseCaseProvider, walletAnalyticsEventsProvider);
  }

  /**
   * Static path that needs no providers: a caller holding all four dependencies can construct the
   * ViewModel directly.
   */
  public static WalletViewModel newInstance(
      GetVeldedexCreditBalanceUseCase getVeldedexCreditBalanceUseCase,
      ProfileEcommerceWalletUseCase profileEcommerceWalletUseCase,
      SetCredentialsWalletUseCase setCredentialsWalletUseCase,
      WalletAnalyticsEvents walletAnalyticsEvents) {
    return new WalletViewModel(getVeldedexCreditBalanceUseCase, profileEcommerceWalletUseCase, setCredentialsWalletUseCase, walletAnalyticsEvents);
  }
}
