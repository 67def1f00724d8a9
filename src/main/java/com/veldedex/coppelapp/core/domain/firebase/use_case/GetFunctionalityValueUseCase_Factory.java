/*
 * Produces GetFunctionalityValueUseCase objects over a FirebaseRepository: create and the
 * constructor only record the provider, and get() resolves it and delegates construction to
 * newInstance.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetFunctionalityValueUseCase_Factory implements Provider<GetFunctionalityValueUseCase> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public GetFunctionalityValueUseCase_Factory(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public GetFunctionalityValueUseCase get() {
    // Runs once per request for the use case and yields a new object each time; whether the
    // repository is shared between them is decided by the provider.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static GetFunctionalityValueUseCase_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new GetFunctionalityValueUseCase_Factory(firebaseRepositoryProvider);
  }

  public static GetFunctionalityValueUseCase newInstance(FirebaseRepository firebaseRepository) {
    return new GetFunctionalityValueUseCase(firebaseRepository);
  }
}
