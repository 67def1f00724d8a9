/*
 * Builds PassRecoveryUseCase instances. The held provider is asked for a UserProfileRepository on
 * each get, and the result goes to the constructor.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class PassRecoveryUseCase_Factory implements Provider<PassRecoveryUseCase> {
  /**
   * Set once in the constructor and final afterwards, so this factory always draws from the same
   * provider.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public PassRecoveryUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public PassRecoveryUseCase get() {
    return newInstance(userProfileRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static PassRecoveryUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new PassRecoveryUseCase_Factory(userProfileRepositoryProvider);
  }

  public static PassRecoveryUseCase newInstance(UserProfileRepository userProfileRepository) {
    return new PassRecoveryUseCase(userProfileRepository);
  }
}
