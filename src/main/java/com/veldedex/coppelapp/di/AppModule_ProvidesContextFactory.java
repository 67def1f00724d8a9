/*
 * Passes a Context from another provider through AppModule.providesContext and offers the result
 * to the graph.
 */
package com.veldedex.coppelapp.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesContextFactory implements Provider {
  // Holds the incoming Context provider, which is consulted on every get().
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // Each call fetches a context and runs it through the module, so nothing is kept between
    // calls.
    return providesContext(contextProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesContextFactory(contextProvider);
  }

  public static Context providesContext(Context context) {
    // The module's output must be non-null, otherwise NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesContext(context));
  }
}
