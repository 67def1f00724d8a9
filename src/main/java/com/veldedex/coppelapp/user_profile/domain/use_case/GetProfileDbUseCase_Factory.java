/*
 * Creates GetProfileDbUseCase objects on demand. get asks the stored provider for a
 * UserProfileRepository and passes it to newInstance.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class GetProfileDbUseCase_Factory implements Provider<GetProfileDbUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * Only stores the provider. No repository is requested until get runs.
   */
  public GetProfileDbUseCase_Factory(Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public GetProfileDbUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static GetProfileDbUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new GetProfileDbUseCase_Factory(userProfileRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository. Each call returns a new use case.
   */
  public static GetProfileDbUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new GetProfileDbUseCase(userProfileRepository);
  }
}
