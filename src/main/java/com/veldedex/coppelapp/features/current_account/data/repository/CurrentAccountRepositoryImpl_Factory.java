/*
 * Supplies CurrentAccountRepositoryImpl objects: get() pulls a CurrentAccountApi from the stored
 * provider and passes it to newInstance, which builds a new repository on every call; create wraps
 * the constructor, and newInstance takes an api the caller already holds.
 */
package com.veldedex.coppelapp.features.current_account.data.repository;

import javax.inject.Provider;

public final class CurrentAccountRepositoryImpl_Factory implements Provider {
  private final Provider<CurrentAccountApi> apiProvider;

  public CurrentAccountRepositoryImpl_Factory(Provider<CurrentAccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CurrentAccountRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static CurrentAccountRepositoryImpl_Factory create(
      Provider<CurrentAccountApi> apiProvider) {
    return new CurrentAccountRepositoryImpl_Factory(apiProvider);
  }

  public static CurrentAccountRepositoryImpl newInstance(CurrentAccountApi api) {
    return new CurrentAccountRepositoryImpl(api);
  }
}
