/*
 * Builds GetFunctionalitiesUseCase objects that depend on a FirebaseRepository; the repository
 * provider is captured by create or the constructor and resolved on each get() call.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.veldedex.coppelapp.core.domain.firebase.repository.FirebaseRepository;

import javax.inject.Provider;

public final class GetFunctionalitiesUseCase_Factory implements Provider<GetFunctionalitiesUseCase> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  public GetFunctionalitiesUseCase_Factory(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
  }

  @Override
  public GetFunctionalitiesUseCase get() {
    // Resolution happens here rather than in the constructor, so the repository does not have to
    // be obtainable when the factory is made, only when the first use case is requested.
    return newInstance(firebaseRepositoryProvider.get());
  }

  public static GetFunctionalitiesUseCase_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider) {
    return new GetFunctionalitiesUseCase_Factory(firebaseRepositoryProvider);
  }

  public static GetFunctionalitiesUseCase newInstance(FirebaseRepository firebaseRepository) {
    return new GetFunctionalitiesUseCase(firebaseRepository);
  }
}
