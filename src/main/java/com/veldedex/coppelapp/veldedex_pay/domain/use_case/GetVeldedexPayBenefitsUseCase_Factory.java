/*
 * Builds GetVeldedexPayBenefitsUseCase objects that depend only on an Android Context, taken from
 * the stored provider in get() or supplied by the caller to newInstance().
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case;

import android.content.Context;

import javax.inject.Provider;

public final class GetVeldedexPayBenefitsUseCase_Factory implements Provider<GetVeldedexPayBenefitsUseCase> {
  private final Provider<Context> contextProvider;

  public GetVeldedexPayBenefitsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetVeldedexPayBenefitsUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetVeldedexPayBenefitsUseCase_Factory create(Provider<Context> contextProvider) {
    // Returns a new factory on every call; only the provider reference is kept.
    return new GetVeldedexPayBenefitsUseCase_Factory(contextProvider);
  }

  public static GetVeldedexPayBenefitsUseCase newInstance(Context context) {
    return new GetVeldedexPayBenefitsUseCase(context);
  }
}
