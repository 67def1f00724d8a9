/*
 * Creates GetFirebaseAuthUseCase objects around a FirebaseAuth instance: create stores a provider,
 * and get() resolves it and forwards the result to newInstance, which runs the constructor.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case;

import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Provider;

public final class GetFirebaseAuthUseCase_Factory implements Provider<GetFirebaseAuthUseCase> {
  private final Provider<FirebaseAuth> firebaseAuthProvider;

  public GetFirebaseAuthUseCase_Factory(Provider<FirebaseAuth> firebaseAuthProvider) {
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public GetFirebaseAuthUseCase get() {
    // A new use case object is built on each call; whether the FirebaseAuth inside it is shared is
    // left to the provider.
    return newInstance(firebaseAuthProvider.get());
  }

  public static GetFirebaseAuthUseCase_Factory create(
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new GetFirebaseAuthUseCase_Factory(firebaseAuthProvider);
  }

  public static GetFirebaseAuthUseCase newInstance(FirebaseAuth firebaseAuth) {
    return new GetFirebaseAuthUseCase(firebaseAuth);
  }
}
