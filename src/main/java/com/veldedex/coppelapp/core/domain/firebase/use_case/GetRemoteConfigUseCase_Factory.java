package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.google.firebase.remoteconfig.a;

import javax.inject.Provider;

/**
 * Supplies a new GetRemoteConfigUseCase on every get(); the provided value of type a is passed
 * through to the constructor unchanged.
 */
public final class GetRemoteConfigUseCase_Factory implements Provider<GetRemoteConfigUseCase> {
  private final Provider<a> firebaseRemoteConfigProvider;

  public GetRemoteConfigUseCase_Factory(Provider<a> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public GetRemoteConfigUseCase get() {
    // The dependency is fetched from the provider per call, not held here.
    return newInstance(firebaseRemoteConfigProvider.get());
  }

  public static GetRemoteConfigUseCase_Factory create(
      Provider<a> firebaseRemoteConfigProvider) {
    return new GetRemoteConfigUseCase_Factory(firebaseRemoteConfigProvider);
  }

  public static GetRemoteConfigUseCase newInstance(a firebaseRemoteConfig) {
    return new GetRemoteConfigUseCase(firebaseRemoteConfig);
  }
}
