/*
 * Supplies the UserProfileApi binding from UserProfileModule's no-argument providesUserProfileApi,
 * using one shared factory instance because the factory holds no state.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.user_profile.data.repository.UserProfileApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvidesUserProfileApiFactory implements Provider {
  @Override
  public UserProfileApi get() {
    return providesUserProfileApi();
  }

  public static UserProfileModule_ProvidesUserProfileApiFactory create() {
    // Returns the holder's single instance; the nested class is initialized only when first
    // touched, which delays building it.
    return InstanceHolder.INSTANCE;
  }

  public static UserProfileApi providesUserProfileApi() {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.providesUserProfileApi());
  }

  private static final class InstanceHolder {
    private static final UserProfileModule_ProvidesUserProfileApiFactory INSTANCE = new UserProfileModule_ProvidesUserProfileApiFactory();
  }
}
