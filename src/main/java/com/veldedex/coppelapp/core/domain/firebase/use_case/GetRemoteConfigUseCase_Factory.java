/*
 * Lets a GetRemoteConfigUseCase be requested without holding a FirebaseRemoteConfig: the config
 * instance is drawn from the stored provider at get() time, while create and newInstance offer
 * static ways to build the factory or the use case itself.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

/**
 * Supplies a new GetRemoteConfigUseCase on every get(); the provided value of type FirebaseRemoteConfig is passed
 * through to the constructor unchanged.
 */
public final class GetRemoteConfigUseCase_Factory implements Provider<GetRemoteConfigUseCase> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public GetRemoteConfigUseCase_Factory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public GetRemoteConfigUseCase get() {
    return newInstance(firebaseRemoteConfigProvider.get());
  }

  public static GetRemoteConfigUseCase_Factory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new GetRemoteConfigUseCase_Factory(firebaseRemoteConfigProvider);
  }

  /**
   * Bypasses the provider entirely, so a caller that already has a FirebaseRemoteConfig can build
   * the use case directly.
   */
  public static GetRemoteConfigUseCase newInstance(FirebaseRemoteConfig firebaseRemoteConfig) {
    return new GetRemoteConfigUseCase(firebaseRemoteConfig);
  }
}
