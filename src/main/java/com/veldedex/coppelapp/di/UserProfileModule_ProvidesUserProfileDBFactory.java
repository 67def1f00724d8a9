/*
 * Supplies the UserProfileDao binding from UserProfileModule's providesUserProfileDB, which takes
 * no arguments, through one shared stateless factory.
 */
package com.veldedex.coppelapp.di;

import com.veldedex.coppelapp.database.userProfile.UserProfileDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvidesUserProfileDBFactory implements Provider {
  @Override
  public UserProfileDao get() {
    return providesUserProfileDB();
  }

  public static UserProfileModule_ProvidesUserProfileDBFactory create() {
    // Every call returns the same holder instance, created lazily the first time the nested class
    // is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static UserProfileDao providesUserProfileDB() {
    // A null DAO from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.providesUserProfileDB());
  }

  private static final class InstanceHolder {
    private static final UserProfileModule_ProvidesUserProfileDBFactory INSTANCE = new UserProfileModule_ProvidesUserProfileDBFactory();
  }
}
