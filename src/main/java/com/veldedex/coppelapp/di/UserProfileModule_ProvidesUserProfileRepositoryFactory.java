/*
 * Builds the UserProfileRepository from a UserProfileApi and a UserProfileDao by passing both to
 * UserProfileModule's providesUserProfileRepository. The two dependencies arrive as providers
 * through create or the constructor. get() resolves them on each call, so the repository sees
 * whatever instances their own bindings give.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.database.userProfile.UserProfileDao;
import com.veldedex.coppelapp.user_profile.data.repository.UserProfileApi;
import com.veldedex.coppelapp.user_profile.domain.repository.UserProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvidesUserProfileRepositoryFactory implements Provider {
  private final Provider<UserProfileApi> apiProvider;

  private final Provider<UserProfileDao> userProfileDbProvider;

  public UserProfileModule_ProvidesUserProfileRepositoryFactory(
      Provider<UserProfileApi> apiProvider, Provider<UserProfileDao> userProfileDbProvider) {
    this.apiProvider = apiProvider;
    this.userProfileDbProvider = userProfileDbProvider;
  }

  @Override
  public UserProfileRepository get() {
    // The API is fetched before the DAO, matching the parameter order of
    // providesUserProfileRepository.
    return providesUserProfileRepository(apiProvider.get(), userProfileDbProvider.get());
  }

  public static UserProfileModule_ProvidesUserProfileRepositoryFactory create(
      Provider<UserProfileApi> apiProvider, Provider<UserProfileDao> userProfileDbProvider) {
    // Each call returns a new factory, unlike the no-argument factories, because this one holds
    // two providers.
    return new UserProfileModule_ProvidesUserProfileRepositoryFactory(apiProvider, userProfileDbProvider);
  }

  public static UserProfileRepository providesUserProfileRepository(UserProfileApi api,
      UserProfileDao userProfileDb) {
    // A null repository from the module method raises NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.providesUserProfileRepository(api, userProfileDb));
  }
}
