/*
 * Builds CaptchaViewModel instances from four providers: PasswordRecoveryUseCase,
 * GetReCaptchaTokenUseCase, GetFunctionalityUseCase and SessionAnalytics. get resolves each
 * provider in that order and passes the values to newInstance, which calls the CaptchaViewModel
 * constructor. create is a static alternative to the constructor.
 */
package com.veldedex.coppelapp.session.presentation.captcha;

import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics;
import com.veldedex.coppelapp.session.domain.use_case.PasswordRecoveryUseCase;

import javax.inject.Provider;

public final class CaptchaViewModel_Factory implements Provider {
  private final Provider<PasswordRecoveryUseCase> passwordRecoveryUseCaseProvider;

  /**
   * Typed GetReCaptchaTokenUseCase; its value becomes CaptchaViewModel's second constructor
   * argument.
   */
  private final Provider<GetReCaptchaTokenUseCase> captchaUseCaseProvider;

  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  private final Provider<SessionAnalytics> sessionAnalyticsProvider;

  public CaptchaViewModel_Factory(
      Provider<PasswordRecoveryUseCase> passwordRecoveryUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> captchaUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<SessionAnalytics> sessionAnalyticsProvider) {
    this.passwordRecoveryUseCaseProvider = passwordRecoveryUseCaseProvider;
    this.captchaUseCaseProvider = captchaUseCaseProvider;
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.sessionAnalyticsProvider = sessionAnalyticsProvider;
  }

  @Override
  public CaptchaViewModel get() {
    // Providers are queried on every call with no caching, so each CaptchaViewModel gets whatever
    // instances the providers hand out; an exception from one stops the later ones.
    return newInstance(passwordRecoveryUseCaseProvider.get(), captchaUseCaseProvider.get(), checkFunctionalityUseCaseProvider.get(), sessionAnalyticsProvider.get());
  }

  public static CaptchaViewModel_Factory create(
      Provider<PasswordRecoveryUseCase> passwordRecoveryUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> captchaUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<SessionAnalytics> sessionAnalyticsProvider) {
    return new CaptchaViewModel_Factory(passwordRecoveryUseCaseProvider, captchaUseCaseProvider, checkFunctionalityUseCaseProvider, sessionAnalyticsProvider);
  }

  /**
   * Usable without providers when the dependencies are already resolved; get also delegates here.
   */
  public static CaptchaViewModel newInstance(PasswordRecoveryUseCase passwordRecoveryUseCase,
      GetReCaptchaTokenUseCase captchaUseCase, GetFunctionalityUseCase checkFunctionalityUseCase, SessionAnalytics sessionAnalytics) {
    return new CaptchaViewModel(passwordRecoveryUseCase, captchaUseCase, checkFunctionalityUseCase, sessionAnalytics);
  }
}
