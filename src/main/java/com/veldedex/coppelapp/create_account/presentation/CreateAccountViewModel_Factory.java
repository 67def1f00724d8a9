/*
 * Builds CreateAccountViewModel instances from four providers: the account-creation use case, the
 * reCAPTCHA token use case, a functionality use case and the account analytics. On each get() call
 * the factory fetches one value from each provider and passes all four to newInstance, which calls
 * the view model constructor in the same order. A single view model therefore costs four provider
 * lookups. create() and the constructor are two equivalent ways to build the factory itself.
 */
package com.veldedex.coppelapp.create_account.presentation;

import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.create_account.domain.analytics.CreateAccountAnalytics;
import com.veldedex.coppelapp.create_account.domain.use_case.CreateAccountUseCase;

import javax.inject.Provider;

public final class CreateAccountViewModel_Factory implements Provider {
  private final Provider<CreateAccountUseCase> createAccountUseCaseProvider;

  private final Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider;

  /**
   * Held under the name checkFunctionalityUseCaseProvider, but it supplies a
   * GetFunctionalityUseCase; it is the third constructor argument.
   */
  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  /**
   * Supplies the fourth and last constructor argument.
   */
  private final Provider<CreateAccountAnalytics> createAccountAnalyticsProvider;

  public CreateAccountViewModel_Factory(
      Provider<CreateAccountUseCase> createAccountUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<CreateAccountAnalytics> createAccountAnalyticsProvider) {
    this.createAccountUseCaseProvider = createAccountUseCaseProvider;
    this.getReCaptchaTokenUseCaseProvider = getReCaptchaTokenUseCaseProvider;
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.createAccountAnalyticsProvider = createAccountAnalyticsProvider;
  }

  @Override
  public CreateAccountViewModel get() {
    // Providers are called left to right in constructor order (create-account use case, token use
    // case, functionality use case, analytics), so reordering these calls without reordering the
    // constructor would mismatch the types.
    return newInstance(createAccountUseCaseProvider.get(), getReCaptchaTokenUseCaseProvider.get(), checkFunctionalityUseCaseProvider.get(), createAccountAnalyticsProvider.get());
  }

  /**
   * Static factory method that does the same job as the public constructor and takes the same
   * argument order.
   */
  public static CreateAccountViewModel_Factory create(
      Provider<CreateAccountUseCase> createAccountUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<CreateAccountAnalytics> createAccountAnalyticsProvider) {
    return new CreateAccountViewModel_Factory(createAccountUseCaseProvider, getReCaptchaTokenUseCaseProvider, checkFunctionalityUseCaseProvider, createAccountAnalyticsProvider);
  }

  /**
   * Skips all four providers when the caller already holds the dependencies; the argument order
   * must follow the view model constructor.
   */
  public static CreateAccountViewModel newInstance(CreateAccountUseCase createAccountUseCase,
      GetReCaptchaTokenUseCase getReCaptchaTokenUseCase,
      GetFunctionalityUseCase checkFunctionalityUseCase,
      CreateAccountAnalytics createAccountAnalytics) {
    return new CreateAccountViewModel(createAccountUseCase, getReCaptchaTokenUseCase, checkFunctionalityUseCase, createAccountAnalytics);
  }
}
