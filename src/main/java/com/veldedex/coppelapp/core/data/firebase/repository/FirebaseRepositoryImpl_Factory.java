/*
 * Builds FirebaseRepositoryImpl instances for the injection graph from a FirebaseApi supplied by
 * the provider held since construction.
 */
package com.veldedex.coppelapp.core.data.firebase.repository;

import javax.inject.Provider;

public final class FirebaseRepositoryImpl_Factory implements Provider<FirebaseRepositoryImpl> {
  private final Provider<FirebaseApi> firebaseApiProvider;

  public FirebaseRepositoryImpl_Factory(Provider<FirebaseApi> firebaseApiProvider) {
    this.firebaseApiProvider = firebaseApiProvider;
  }

  @Override
  public FirebaseRepositoryImpl get() {
    // Every call pulls a FirebaseApi from the provider and constructs a fresh repository; this
    // factory keeps no instance between calls.
    return newInstance(firebaseApiProvider.get());
  }

  public static FirebaseRepositoryImpl_Factory create(Provider<FirebaseApi> firebaseApiProvider) {
    return new FirebaseRepositoryImpl_Factory(firebaseApiProvider);
  }

  public static FirebaseRepositoryImpl newInstance(FirebaseApi firebaseApi) {
    return new FirebaseRepositoryImpl(firebaseApi);
  }
}
