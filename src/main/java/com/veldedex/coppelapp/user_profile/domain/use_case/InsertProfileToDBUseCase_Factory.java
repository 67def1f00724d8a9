/*
 * Produces InsertProfileToDBUseCase objects. Each one wraps the UserProfileRepository that the
 * stored provider returns when get is called.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

/**
 * Distinct from InsertProfileDbUseCase_Factory: the two build different use case types from the
 * same kind of repository provider.
 */
public final class InsertProfileToDBUseCase_Factory implements Provider<InsertProfileToDBUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public InsertProfileToDBUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public InsertProfileToDBUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static InsertProfileToDBUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new InsertProfileToDBUseCase_Factory(userProfileRepositoryProvider);
  }

  /**
   * A single constructor call with no caching, so two calls give two objects.
   */
  public static InsertProfileToDBUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new InsertProfileToDBUseCase(userProfileRepository);
  }
}
