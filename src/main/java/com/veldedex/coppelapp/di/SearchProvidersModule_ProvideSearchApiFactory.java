/*
 * Returns a SearchApi, a type from the offers_detail repository package, as produced by
 * SearchProvidersModule.INSTANCE, and rejects a null result with NullPointerException. create
 * always returns the stateless InstanceHolder singleton, and get forwards to provideSearchApi.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.offers_detail.data.repository.SearchApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchProvidersModule_ProvideSearchApiFactory implements Provider<SearchApi> {
  @Override
  public SearchApi get() {
    return provideSearchApi();
  }

  public static SearchProvidersModule_ProvideSearchApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchApi provideSearchApi() {
    return Preconditions.checkNotNullFromProvides(SearchProvidersModule.INSTANCE.provideSearchApi());
  }

  private static final class InstanceHolder {
    private static final SearchProvidersModule_ProvideSearchApiFactory INSTANCE = new SearchProvidersModule_ProvideSearchApiFactory();
  }
}
