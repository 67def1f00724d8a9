/*
 * Produces a ReCaptchaRepository from the application Context, with AppModule doing the creation.
 */
package com.veldedex.coppelapp.di;

import android.content.Context;

import com.veldedex.coppelapp.core.domain.captcha.repository.ReCaptchaRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesReCaptchaRepositoryFactory implements Provider {
  // Holds the provider of the application context, which is read afresh on each request.
  private final Provider<Context> appContextProvider;

  public AppModule_ProvidesReCaptchaRepositoryFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ReCaptchaRepository get() {
    // Each call pulls a context and calls the module, so two requests can yield two different
    // repositories.
    return providesReCaptchaRepository(appContextProvider.get());
  }

  public static AppModule_ProvidesReCaptchaRepositoryFactory create(
      Provider<Context> appContextProvider) {
    // Each call builds its own factory around the given provider.
    return new AppModule_ProvidesReCaptchaRepositoryFactory(appContextProvider);
  }

  public static ReCaptchaRepository providesReCaptchaRepository(Context appContext) {
    // NullPointerException is raised here if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesReCaptchaRepository(appContext));
  }
}
