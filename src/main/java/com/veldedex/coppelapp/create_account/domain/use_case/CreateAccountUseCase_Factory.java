/*
 * Builds CreateAccountUseCase instances from a provider of CreateAccountRepository. Each get()
 * call fetches a repository and passes it to newInstance, which calls the constructor.
 */
package com.veldedex.coppelapp.create_account.domain.use_case;

import com.veldedex.coppelapp.create_account.domain.repository.CreateAccountRepository;

import javax.inject.Provider;

public final class CreateAccountUseCase_Factory implements Provider {
  /**
   * Typed to the CreateAccountRepository abstraction, so whatever the provider returns for that
   * type is what the use case receives.
   */
  private final Provider<CreateAccountRepository> createAccountRepositoryProvider;

  public CreateAccountUseCase_Factory(
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    this.createAccountRepositoryProvider = createAccountRepositoryProvider;
  }

  @Override
  public CreateAccountUseCase get() {
    // A new use case is built on every call, even if the repository behind it is shared.
    return newInstance(createAccountRepositoryProvider.get());
  }

  public static CreateAccountUseCase_Factory create(
      Provider<CreateAccountRepository> createAccountRepositoryProvider) {
    return new CreateAccountUseCase_Factory(createAccountRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static CreateAccountUseCase newInstance(
      CreateAccountRepository createAccountRepository) {
    return new CreateAccountUseCase(createAccountRepository);
  }
}
