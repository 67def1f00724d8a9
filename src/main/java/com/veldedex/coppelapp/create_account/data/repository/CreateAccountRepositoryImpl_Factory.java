/*
 * Builds CreateAccountRepositoryImpl instances, taking the CreateAccountApi from its provider anew
 * on every get() call and passing it straight to the constructor.
 */
package com.veldedex.coppelapp.create_account.data.repository;

import javax.inject.Provider;

public final class CreateAccountRepositoryImpl_Factory implements Provider {
  private final Provider<CreateAccountApi> createAccountApiProvider;

  public CreateAccountRepositoryImpl_Factory(Provider<CreateAccountApi> createAccountApiProvider) {
    this.createAccountApiProvider = createAccountApiProvider;
  }

  @Override
  public CreateAccountRepositoryImpl get() {
    // Each call makes a new repository; whether the API object is reused depends on how its
    // provider is scoped.
    return newInstance(createAccountApiProvider.get());
  }

  public static CreateAccountRepositoryImpl_Factory create(
      Provider<CreateAccountApi> createAccountApiProvider) {
    return new CreateAccountRepositoryImpl_Factory(createAccountApiProvider);
  }

  /**
   * Static path for callers that already hold an API object.
   */
  public static CreateAccountRepositoryImpl newInstance(CreateAccountApi createAccountApi) {
    return new CreateAccountRepositoryImpl(createAccountApi);
  }
}
