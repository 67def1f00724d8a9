/*
 * Makes InsertProfileDbUseCase objects from a UserProfileRepository obtained through the held
 * provider, one new use case per get call.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class InsertProfileDbUseCase_Factory implements Provider<InsertProfileDbUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public InsertProfileDbUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public InsertProfileDbUseCase get() {
    // Resolves the repository first, then constructs. Within this class the provider is called
    // only here.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static InsertProfileDbUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new InsertProfileDbUseCase_Factory(userProfileRepositoryProvider);
  }

  /**
   * Lets a caller bypass the provider when it already owns a repository. Each call still creates a
   * separate use case.
   */
  public static InsertProfileDbUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new InsertProfileDbUseCase(userProfileRepository);
  }
}
