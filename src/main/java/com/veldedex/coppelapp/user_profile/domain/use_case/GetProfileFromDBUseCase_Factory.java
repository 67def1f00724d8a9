/*
 * Provides GetProfileFromDBUseCase instances. Each get call resolves a UserProfileRepository from
 * the stored provider and wraps it in a new use case.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class GetProfileFromDBUseCase_Factory implements Provider<GetProfileFromDBUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public GetProfileFromDBUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public GetProfileFromDBUseCase get() {
    // An exception thrown by the repository provider passes straight out of here before any use
    // case is built.
    return newInstance(userProfileRepositoryProvider.get());
  }

  /**
   * Wraps the given provider in a new factory, the same as using the constructor.
   */
  public static GetProfileFromDBUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new GetProfileFromDBUseCase_Factory(userProfileRepositoryProvider);
  }

  public static GetProfileFromDBUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new GetProfileFromDBUseCase(userProfileRepository);
  }
}
