/*
 * Creates RemoveClientUseCase objects from a UserProfileRepository fetched through the stored
 * provider each time get runs.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class RemoveClientUseCase_Factory implements Provider<RemoveClientUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public RemoveClientUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public RemoveClientUseCase get() {
    // The repository is obtained first, then the use case is built. Whatever the provider returns,
    // null included, reaches the use case constructor as is.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static RemoveClientUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new RemoveClientUseCase_Factory(userProfileRepositoryProvider);
  }

  /**
   * Usable without a factory instance when a repository is already at hand.
   */
  public static RemoveClientUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new RemoveClientUseCase(userProfileRepository);
  }
}
