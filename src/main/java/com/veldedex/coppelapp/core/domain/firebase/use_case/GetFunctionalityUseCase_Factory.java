/*
 * Supplies GetFunctionalityUseCase instances, each built from a FirebaseRepository obtained
 * through the stored provider.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetFunctionalityUseCase_Factory implements Provider<GetFunctionalityUseCase> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public GetFunctionalityUseCase_Factory(Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public GetFunctionalityUseCase get() {
    // Whatever the provider returns is handed straight to newInstance, with no check in between,
    // so a null from the provider reaches the constructor unchanged.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static GetFunctionalityUseCase_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new GetFunctionalityUseCase_Factory(firebaseRepositoryProvider);
  }

  /**
   * Static, so a caller already holding a repository can construct the use case without going
   * through a provider.
   */
  public static GetFunctionalityUseCase newInstance(FirebaseRepository firebaseRepository) {
    return new GetFunctionalityUseCase(firebaseRepository);
  }
}
