/*
 * Supplies an OffersDetailApi by asking the shared OffersDetailProvidersModule.INSTANCE and
 * rejecting a null result with NullPointerException. The factory holds no state, so create returns
 * one instance, built on first use of InstanceHolder, while each get call asks the module again
 * through the static providesOffersDetailApi.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.offers_detail.data.repository.OffersDetailApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OffersDetailProvidersModule_ProvideOffersDetailApiFactory implements Provider<OffersDetailApi> {
  @Override
  public OffersDetailApi get() {
    return provideOffersDetailApi();
  }

  public static OffersDetailProvidersModule_ProvideOffersDetailApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OffersDetailApi provideOffersDetailApi() {
    return Preconditions.checkNotNullFromProvides(OffersDetailProvidersModule.INSTANCE.provideOffersDetailApi());
  }

  private static final class InstanceHolder {
    private static final OffersDetailProvidersModule_ProvideOffersDetailApiFactory INSTANCE = new OffersDetailProvidersModule_ProvideOffersDetailApiFactory();
  }
}
