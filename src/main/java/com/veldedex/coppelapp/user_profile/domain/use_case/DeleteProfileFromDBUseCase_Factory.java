/*
 * Turns a provider of UserProfileRepository into DeleteProfileFromDBUseCase instances. Each get
 * call gives a fresh object, because newInstance always uses new and nothing is cached.
 */
package com.veldedex.coppelapp.user_profile.domain.use_case;

import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import javax.inject.Provider;

public final class DeleteProfileFromDBUseCase_Factory implements Provider<DeleteProfileFromDBUseCase> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public DeleteProfileFromDBUseCase_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public DeleteProfileFromDBUseCase get() {
    // The repository is fetched at this moment, so the use case wraps whatever the provider
    // returns now.
    return newInstance(userProfileRepositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor, offered as a static entry point.
   */
  public static DeleteProfileFromDBUseCase_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DeleteProfileFromDBUseCase_Factory(userProfileRepositoryProvider);
  }

  public static DeleteProfileFromDBUseCase newInstance(
      UserProfileRepository userProfileRepository) {
    return new DeleteProfileFromDBUseCase(userProfileRepository);
  }
}
