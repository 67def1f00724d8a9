/*
 * Produces GetScreenSliderUseCase objects from an Android Context, which get() pulls from its
 * provider and newInstance() takes directly.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import android.content.Context;

import javax.inject.Provider;

public final class GetScreenSliderUseCase_Factory implements Provider<GetScreenSliderUseCase> {
  private final Provider<Context> contextProvider;

  public GetScreenSliderUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetScreenSliderUseCase get() {
    // The Context is fetched anew on every call, not captured when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static GetScreenSliderUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetScreenSliderUseCase_Factory(contextProvider);
  }

  public static GetScreenSliderUseCase newInstance(Context context) {
    return new GetScreenSliderUseCase(context);
  }
}
