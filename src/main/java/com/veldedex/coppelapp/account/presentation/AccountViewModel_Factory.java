/*
 * Builds AccountViewModel for Dagger from ten use-case and analytics dependencies. The
 * constructor, or the static create that calls it, stores one Provider per dependency. Each get()
 * then pulls a fresh value from every provider and passes them to newInstance, which calls the
 * AccountViewModel constructor. The same parameter order runs through the constructor, create, get
 * and newInstance, and it must match AccountViewModel's constructor.
 */
package com.veldedex.coppelapp.account.presentation;

import com.veldedex.coppelapp.account.domain.use_case.AccountStatementUseCase;
import com.veldedex.coppelapp.account.domain.use_case.CustomerBalanceUseCase;
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase;
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationScreenViewAnalytics;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetActiveAgreementUseCase;
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementAvailableUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase;

import javax.inject.Provider;

/**
 * Holds only providers, never built dependencies, so nothing is resolved until get() is called.
 */
public final class AccountViewModel_Factory implements Provider<AccountViewModel> {
  private final Provider<AccountStatementUseCase> accountStatementUseCaseProvider;

  /**
   * The field is named for checking functionality, but its type is GetFunctionalityUseCase;
   * newInstance passes it second, as checkFunctionalityUseCase.
   */
  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  private final Provider<CustomerBalanceUseCase> customerBalanceUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider;

  private final Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider;

  private final Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider;

  private final Provider<InvitationScreenViewAnalytics> invitationScreenViewAnalyticsProvider;

  private final Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider;

  private final Provider<GetActiveAgreementUseCase> getActiveAgreementUseCaseProvider;

  /**
   * Stores the providers as given; the constructor does no work and does not call any of them.
   */
  public AccountViewModel_Factory(
      Provider<AccountStatementUseCase> accountStatementUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<CustomerBalanceUseCase> customerBalanceUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider,
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider,
      Provider<InvitationScreenViewAnalytics> invitationScreenViewAnalyticsProvider,
      Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider,
      Provider<GetActiveAgreementUseCase> getActiveAgreementUseCaseProvider) {
    this.accountStatementUseCaseProvider = accountStatementUseCaseProvider;
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.customerBalanceUseCaseProvider = customerBalanceUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.getReCaptchaTokenUseCaseProvider = getReCaptchaTokenUseCaseProvider;
    this.getProfileDbUseCaseProvider = getProfileDbUseCaseProvider;
    this.getQuantityProductsUseCaseProvider = getQuantityProductsUseCaseProvider;
    this.invitationScreenViewAnalyticsProvider = invitationScreenViewAnalyticsProvider;
    this.getAgreementAvailableUseCaseProvider = getAgreementAvailableUseCaseProvider;
    this.getActiveAgreementUseCaseProvider = getActiveAgreementUseCaseProvider;
  }

  @Override
  public AccountViewModel get() {
    // Calls every provider once per get(), in field order, so each view model gets whatever
    // instances those providers return at that moment; whether they are shared depends on the
    // providers' scope.
    return newInstance(accountStatementUseCaseProvider.get(), checkFunctionalityUseCaseProvider.get(), customerBalanceUseCaseProvider.get(), loginUseCaseProvider.get(), getReCaptchaTokenUseCaseProvider.get(), getProfileDbUseCaseProvider.get(), getQuantityProductsUseCaseProvider.get(), invitationScreenViewAnalyticsProvider.get(), getAgreementAvailableUseCaseProvider.get(), getActiveAgreementUseCaseProvider.get());
  }

  /**
   * Static entry that only forwards its ten providers, in the same order, to the constructor.
   */
  public static AccountViewModel_Factory create(
      Provider<AccountStatementUseCase> accountStatementUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<CustomerBalanceUseCase> customerBalanceUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<GetProfileDbUseCase> getProfileDbUseCaseProvider,
      Provider<GetQuantityProductsUseCase> getQuantityProductsUseCaseProvider,
      Provider<InvitationScreenViewAnalytics> invitationScreenViewAnalyticsProvider,
      Provider<GetAgreementAvailableUseCase> getAgreementAvailableUseCaseProvider,
      Provider<GetActiveAgreementUseCase> getActiveAgreementUseCaseProvider) {
    return new AccountViewModel_Factory(accountStatementUseCaseProvider, checkFunctionalityUseCaseProvider, customerBalanceUseCaseProvider, loginUseCaseProvider, getReCaptchaTokenUseCaseProvider, getProfileDbUseCaseProvider, getQuantityProductsUseCaseProvider, invitationScreenViewAnalyticsProvider, getAgreementAvailableUseCaseProvider, getActiveAgreementUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready values, skipping providers; get() uses it so there
   * is one place that calls the AccountViewModel constructor.
   */
  public static AccountViewModel newInstance(AccountStatementUseCase accountStatementUseCase,
      GetFunctionalityUseCase checkFunctionalityUseCase,
      CustomerBalanceUseCase customerBalanceUseCase, LoginUseCase loginUseCase,
      GetReCaptchaTokenUseCase getReCaptchaTokenUseCase, GetProfileDbUseCase getProfileDbUseCase,
      GetQuantityProductsUseCase getQuantityProductsUseCase,
      InvitationScreenViewAnalytics invitationScreenViewAnalytics,
      GetAgreementAvailableUseCase getAgreementAvailableUseCase,
      GetActiveAgreementUseCase getActiveAgreementUseCase) {
    // Arguments go through in the same order they arrive, so the list here and in get() must
    // change together whenever the view model's constructor changes.
    return new AccountViewModel(accountStatementUseCase, checkFunctionalityUseCase, customerBalanceUseCase, loginUseCase, getReCaptchaTokenUseCase, getProfileDbUseCase, getQuantityProductsUseCase, invitationScreenViewAnalytics, getAgreementAvailableUseCase, getActiveAgreementUseCase);
  }
}
