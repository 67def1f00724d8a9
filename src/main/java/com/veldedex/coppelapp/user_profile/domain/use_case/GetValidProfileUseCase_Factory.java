/*
 * Supplies GetValidProfileUseCase objects. A repository is pulled from the stored provider on each
 * get and passed into the use case constructor.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class GetValidProfileUseCase_Factory implements Provider<GetValidProfileUseCase> {
  /**
   * Kept rather than resolved once, so successive get calls receive whatever repository the
   * provider hands out at that time.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public GetValidProfileUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public GetValidProfileUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor.
   */
  public static GetValidProfileUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new GetValidProfileUseCase_Factory(userProfileRepositoryProvider);
  }

  public static GetValidProfileUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new GetValidProfileUseCase(userProfileRepository);
  }
}
