/*
 * Builds CreateAccountRepository from a CreateAccountApi. get() draws the api from apiProvider,
 * then the static method forwards it to CreateAccountModule.INSTANCE. A null from the module
 * raises NullPointerException rather than reaching the caller.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.create_account.data.repository.CreateAccountApi;
import com.veldedex.coppelapp.create_account.domain.repository.CreateAccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAccountModule_ProvidesCreateAccountRepositoryFactory implements Provider<CreateAccountRepository> {
  private final Provider<CreateAccountApi> apiProvider;

  public CreateAccountModule_ProvidesCreateAccountRepositoryFactory(
      Provider<CreateAccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CreateAccountRepository get() {
    // Calls apiProvider.get() on every call; whether that yields the same api is up to the
    // provider, not this class.
    return providesCreateAccountRepository(apiProvider.get());
  }

  public static CreateAccountModule_ProvidesCreateAccountRepositoryFactory create(
      Provider<CreateAccountApi> apiProvider) {
    return new CreateAccountModule_ProvidesCreateAccountRepositoryFactory(apiProvider);
  }

  public static CreateAccountRepository providesCreateAccountRepository(CreateAccountApi api) {
    return Preconditions.checkNotNullFromProvides(CreateAccountModule.INSTANCE.providesCreateAccountRepository(api));
  }
}
