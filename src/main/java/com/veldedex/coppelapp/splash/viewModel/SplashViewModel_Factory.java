/*
 * Builds SplashViewModel from two providers. get reads a GetTokenFirebaseUseCase and a
 * GetFirebaseAuthUseCase and hands them to newInstance. create wraps the providers in a factory,
 * and newInstance builds the view model directly from ready instances.
 */
package com.veldedex.coppelapp.splash.viewModel;

import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase;
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Provider<SplashViewModel> {
  /**
   * Supplies the GetTokenFirebaseUseCase, which becomes the first constructor argument.
   */
  private final Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider;

  private final Provider<GetFirebaseAuthUseCase> firebaseAuthProvider;

  public SplashViewModel_Factory(Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider,
      Provider<GetFirebaseAuthUseCase> firebaseAuthProvider) {
    this.firebaseAuthUseCaseProvider = firebaseAuthUseCaseProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are queried on every call, so whether use cases are shared depends on how
    // they are scoped.
    return newInstance(firebaseAuthUseCaseProvider.get(), firebaseAuthProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<GetTokenFirebaseUseCase> firebaseAuthUseCaseProvider,
      Provider<GetFirebaseAuthUseCase> firebaseAuthProvider) {
    return new SplashViewModel_Factory(firebaseAuthUseCaseProvider, firebaseAuthProvider);
  }

  public static SplashViewModel newInstance(GetTokenFirebaseUseCase firebaseAuthUseCase,
      GetFirebaseAuthUseCase firebaseAuthProvider) {
    return new SplashViewModel(firebaseAuthUseCase, firebaseAuthProvider);
  }
}
