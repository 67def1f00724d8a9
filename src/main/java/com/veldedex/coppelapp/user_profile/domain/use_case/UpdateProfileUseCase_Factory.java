/*
 * Supplies UpdateProfileUseCase objects. Each get call resolves a UserProfileRepository from the
 * held provider and builds a new use case around it.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class UpdateProfileUseCase_Factory implements Provider<UpdateProfileUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public UpdateProfileUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Nothing is kept between calls, so every get yields a separate UpdateProfileUseCase.
    return newInstance(userProfileRepositoryProvider.get());
  }

  /**
   * Static way to wrap a provider in a factory, the same as the constructor.
   */
  public static UpdateProfileUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new UpdateProfileUseCase_Factory(userProfileRepositoryProvider);
  }

  public static UpdateProfileUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new UpdateProfileUseCase(userProfileRepository);
  }
}
