/*
 * Builds GetReCaptchaTokenUseCase from a ReCaptchaRepository provider and a Provider of Boolean
 * for the isGooglePSAvailable flag. Both are resolved on each get and handed to newInstance, which
 * takes the flag as a primitive boolean, so the use case stores a fixed value rather than a
 * provider.
 */
package com.veldedex.coppelapp.core.domain.captcha.use_case;

import com.veldedex.coppelapp.core.domain.captcha.repository.ReCaptchaRepository;

import javax.inject.Provider;

public final class GetReCaptchaTokenUseCase_Factory implements Provider<GetReCaptchaTokenUseCase> {
  private final Provider<ReCaptchaRepository> reCaptchaRepositoryProvider;

  private final Provider<Boolean> isGooglePSAvailableProvider;

  public GetReCaptchaTokenUseCase_Factory(
      Provider<ReCaptchaRepository> reCaptchaRepositoryProvider,
      Provider<Boolean> isGooglePSAvailableProvider) {
    this.reCaptchaRepositoryProvider = reCaptchaRepositoryProvider;
    this.isGooglePSAvailableProvider = isGooglePSAvailableProvider;
  }

  @Override
  public GetReCaptchaTokenUseCase get() {
    // The Boolean from the provider is auto-unboxed into newInstance's boolean parameter, so a
    // null from that provider throws a NullPointerException here.
    return newInstance(reCaptchaRepositoryProvider.get(), isGooglePSAvailableProvider.get());
  }

  public static GetReCaptchaTokenUseCase_Factory create(
      Provider<ReCaptchaRepository> reCaptchaRepositoryProvider,
      Provider<Boolean> isGooglePSAvailableProvider) {
    return new GetReCaptchaTokenUseCase_Factory(reCaptchaRepositoryProvider, isGooglePSAvailableProvider);
  }

  public static GetReCaptchaTokenUseCase newInstance(ReCaptchaRepository reCaptchaRepository,
      boolean isGooglePSAvailable) {
    return new GetReCaptchaTokenUseCase(reCaptchaRepository, isGooglePSAvailable);
  }
}
