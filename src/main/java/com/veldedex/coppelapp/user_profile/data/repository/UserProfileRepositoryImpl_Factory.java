/*
 * Creates UserProfileRepositoryImpl from a UserProfileApi and a UserProfileDao. get reads both
 * providers and passes the results to newInstance. create wraps the providers in a factory, and
 * newInstance builds the repository directly from ready instances.
 */
package com.veldedex.coppelapp.user_profile.data.repository;

import com.veldedex.coppelapp.database.userProfile.UserProfileDao;

import javax.inject.Provider;

public final class UserProfileRepositoryImpl_Factory implements Provider<UserProfileRepositoryImpl> {
  private final Provider<UserProfileApi> userProfileApiProvider;

  /**
   * Supplies the DAO, which is passed to the repository as its second constructor argument.
   */
  private final Provider<UserProfileDao> userProfileDataBaseProvider;

  public UserProfileRepositoryImpl_Factory(Provider<UserProfileApi> userProfileApiProvider,
      Provider<UserProfileDao> userProfileDataBaseProvider) {
    this.userProfileApiProvider = userProfileApiProvider;
    this.userProfileDataBaseProvider = userProfileDataBaseProvider;
  }

  @Override
  public UserProfileRepositoryImpl get() {
    // Each call builds a new repository. The API and DAO it receives are new or shared depending
    // on their own providers.
    return newInstance(userProfileApiProvider.get(), userProfileDataBaseProvider.get());
  }

  public static UserProfileRepositoryImpl_Factory create(
      Provider<UserProfileApi> userProfileApiProvider,
      Provider<UserProfileDao> userProfileDataBaseProvider) {
    return new UserProfileRepositoryImpl_Factory(userProfileApiProvider, userProfileDataBaseProvider);
  }

  public static UserProfileRepositoryImpl newInstance(UserProfileApi userProfileApi,
      UserProfileDao userProfileDataBase) {
    return new UserProfileRepositoryImpl(userProfileApi, userProfileDataBase);
  }
}
