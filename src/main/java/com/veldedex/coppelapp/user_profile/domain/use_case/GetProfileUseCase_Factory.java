/*
 * Yields GetProfileUseCase objects. Each one is built from the UserProfileRepository that the held
 * provider returns at call time.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class GetProfileUseCase_Factory implements Provider<GetProfileUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public GetProfileUseCase_Factory(Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public GetProfileUseCase get() {
    // Delegates to newInstance, so both entry points construct the use case the same way.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static GetProfileUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new GetProfileUseCase_Factory(userProfileRepositoryProvider);
  }

  /**
   * Needs only the repository. A new GetProfileUseCase is made on each call, even for the same
   * repository.
   */
  public static GetProfileUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new GetProfileUseCase(userProfileRepository);
  }
}
