/*
 * Builds SessionViewModel instances from eleven dependency providers. The constructor, or the
 * static create wrapper, only stores the providers. Each get call asks every provider for a value
 * and passes the values in a fixed order to newInstance, which calls the SessionViewModel
 * constructor. Nothing is cached here, so whether repeated get calls share dependencies depends
 * entirely on what each provider returns.
 */
package com.veldedex.coppelapp.session.presentation;

import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics;
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LogOutUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase;
import com.veldedex.coppelapp.session.domain.use_case.SaveDeviceUseCase;
import com.veldedex.coppelapp.session.domain.use_case.WarningMailUseCase;
import com.veldedex.coppelapp.user_profile.domain.analytics.RecoveryPasswordAnalytics;
import com.veldedex.coppelapp.user_profile.domain.analytics.ScreenViewAnalytics;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get's SessionViewModel return type is visible only to
 * callers holding this class; through a plain Provider reference the result is an Object.
 */
public final class SessionViewModel_Factory implements Provider {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved on every get
   * call instead of at construction.
   */
  private final Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LogOutUseCase> logoutUseCaseProvider;

  private final Provider<LoginGuestUseCase> loginGuestUseCaseProvider;

  private final Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider;

  /**
   * Supplies a GetFunctionalityUseCase despite its field name; the value becomes the sixth
   * SessionViewModel argument.
   */
  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  private final Provider<SessionAnalytics> sessionAnalyticsProvider;

  private final Provider<WarningMailUseCase> warningMailUseCaseProvider;

  private final Provider<SaveDeviceUseCase> saveDeviceUseCaseProvider;

  private final Provider<RecoveryPasswordAnalytics> recoveryPasswordAnalyticsProvider;

  private final Provider<ScreenViewAnalytics> screenViewAnalyticsProvider;

  /**
   * Providers are stored without being called or checked; a null provider only fails later, with a
   * NullPointerException in get.
   */
  public SessionViewModel_Factory(
      Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<LogOutUseCase> logoutUseCaseProvider,
      Provider<LoginGuestUseCase> loginGuestUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<SessionAnalytics> sessionAnalyticsProvider,
      Provider<WarningMailUseCase> warningMailUseCaseProvider,
      Provider<SaveDeviceUseCase> saveDeviceUseCaseProvider,
      Provider<RecoveryPasswordAnalytics> recoveryPasswordAnalyticsProvider,
      Provider<ScreenViewAnalytics> screenViewAnalyticsProvider) {
    this.callCustomerZenvotoUseCaseProvider = callCustomerZenvotoUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.loginGuestUseCaseProvider = loginGuestUseCaseProvider;
    this.getReCaptchaTokenUseCaseProvider = getReCaptchaTokenUseCaseProvider;
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.sessionAnalyticsProvider = sessionAnalyticsProvider;
    this.warningMailUseCaseProvider = warningMailUseCaseProvider;
    this.saveDeviceUseCaseProvider = saveDeviceUseCaseProvider;
    this.recoveryPasswordAnalyticsProvider = recoveryPasswordAnalyticsProvider;
    this.screenViewAnalyticsProvider = screenViewAnalyticsProvider;
  }

  @Override
  public SessionViewModel get() {
    // Queries all eleven providers afresh on each call, left to right in declaration order; if one
    // throws, the later ones are not called and no SessionViewModel is built.
    return newInstance(callCustomerZenvotoUseCaseProvider.get(), loginUseCaseProvider.get(), logoutUseCaseProvider.get(), loginGuestUseCaseProvider.get(), getReCaptchaTokenUseCaseProvider.get(), checkFunctionalityUseCaseProvider.get(), sessionAnalyticsProvider.get(), warningMailUseCaseProvider.get(), saveDeviceUseCaseProvider.get(), recoveryPasswordAnalyticsProvider.get(), screenViewAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor that adds no checks or caching; it returns a new factory
   * on every call.
   */
  public static SessionViewModel_Factory create(
      Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<LogOutUseCase> logoutUseCaseProvider,
      Provider<LoginGuestUseCase> loginGuestUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<SessionAnalytics> sessionAnalyticsProvider,
      Provider<WarningMailUseCase> warningMailUseCaseProvider,
      Provider<SaveDeviceUseCase> saveDeviceUseCaseProvider,
      Provider<RecoveryPasswordAnalytics> recoveryPasswordAnalyticsProvider,
      Provider<ScreenViewAnalytics> screenViewAnalyticsProvider) {
    return new SessionViewModel_Factory(callCustomerZenvotoUseCaseProvider, loginUseCaseProvider, logoutUseCaseProvider, loginGuestUseCaseProvider, getReCaptchaTokenUseCaseProvider, checkFunctionalityUseCaseProvider, sessionAnalyticsProvider, warningMailUseCaseProvider, saveDeviceUseCaseProvider, recoveryPasswordAnalyticsProvider, screenViewAnalyticsProvider);
  }

  /**
   * Builds a SessionViewModel directly from dependencies already in hand, without providers; get
   * routes through here, so the argument order lives in one place.
   */
  public static SessionViewModel newInstance(CallCustomerZenvotoUseCase callCustomerZenvotoUseCase,
      LoginUseCase loginUseCase, LogOutUseCase logoutUseCase, LoginGuestUseCase loginGuestUseCase,
      GetReCaptchaTokenUseCase getReCaptchaTokenUseCase, GetFunctionalityUseCase checkFunctionalityUseCase, SessionAnalytics sessionAnalytics,
      WarningMailUseCase warningMailUseCase, SaveDeviceUseCase saveDeviceUseCase, RecoveryPasswordAnalytics recoveryPasswordAnalytics,
      ScreenViewAnalytics screenViewAnalytics) {
    return new SessionViewModel(callCustomerZenvotoUseCase, loginUseCase, logoutUseCase, loginGuestUseCase, getReCaptchaTokenUseCase, checkFunctionalityUseCase, sessionAnalytics, warningMailUseCase, saveDeviceUseCase, recoveryPasswordAnalytics, screenViewAnalytics);
  }
}
