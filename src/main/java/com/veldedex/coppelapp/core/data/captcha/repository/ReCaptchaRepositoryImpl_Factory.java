/*
 * Builds ReCaptchaRepositoryImpl instances for the injection graph, taking the needed Context from
 * the provider given at construction.
 */
package com.veldedex.coppelapp.core.data.captcha.repository;

import android.content.Context;

import javax.inject.Provider;

public final class ReCaptchaRepositoryImpl_Factory implements Provider<ReCaptchaRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ReCaptchaRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReCaptchaRepositoryImpl get() {
    // Each call asks the provider for a Context and returns a brand-new repository, so nothing is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static ReCaptchaRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ReCaptchaRepositoryImpl_Factory(contextProvider);
  }

  public static ReCaptchaRepositoryImpl newInstance(Context context) {
    return new ReCaptchaRepositoryImpl(context);
  }
}
