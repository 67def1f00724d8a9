/*
 * Supplies ChangePasswordUseCase objects. Each one is built from the UserProfileRepository that
 * the stored provider returns when get is called, and that repository is passed straight to the
 * use case constructor.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class ChangePasswordUseCase_Factory implements Provider<ChangePasswordUseCase> {
  /**
   * Source of the repository. It is asked again on every get call, not once when the factory is
   * built.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public ChangePasswordUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public ChangePasswordUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static ChangePasswordUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new ChangePasswordUseCase_Factory(userProfileRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, with no provider involved. get
   * routes through here, so both paths construct it the same way.
   */
  public static ChangePasswordUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new ChangePasswordUseCase(userProfileRepository);
  }
}
