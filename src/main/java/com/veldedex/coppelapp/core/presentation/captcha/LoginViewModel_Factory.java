/*
 * Assembles a LoginViewModel from four use case objects. The constructor and create only store
 * their providers; get() resolves all four and passes them to newInstance, which calls the
 * LoginViewModel constructor in the same argument order.
 */
package com.veldedex.coppelapp.core.presentation.captcha;

import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Provider<LoginViewModel> {
  /**
   * Typed as GetFunctionalityUseCase despite its name, and supplies the first LoginViewModel
   * constructor argument.
   */
  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  private final Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider;

  private final Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public LoginViewModel_Factory(
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.getReCaptchaTokenUseCaseProvider = getReCaptchaTokenUseCaseProvider;
    this.callCustomerZenvotoUseCaseProvider = callCustomerZenvotoUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // All four providers are resolved on every call and a fresh LoginViewModel is built; Java
    // evaluates arguments left to right, so the functionality use case is obtained first and the
    // login use case last.
    return newInstance(checkFunctionalityUseCaseProvider.get(), getReCaptchaTokenUseCaseProvider.get(), callCustomerZenvotoUseCaseProvider.get(), loginUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    // Only wraps the providers; nothing is resolved until get().
    return new LoginViewModel_Factory(checkFunctionalityUseCaseProvider, getReCaptchaTokenUseCaseProvider, callCustomerZenvotoUseCaseProvider, loginUseCaseProvider);
  }

  public static LoginViewModel newInstance(GetFunctionalityUseCase checkFunctionalityUseCase,
      GetReCaptchaTokenUseCase getReCaptchaTokenUseCase,
      CallCustomerZenvotoUseCase callCustomerZenvotoUseCase, LoginUseCase loginUseCase) {
    // Arguments map one-to-one onto the LoginViewModel constructor, so a new dependency there
    // means changes to the fields, the constructor, create, get() and this method.
    return new LoginViewModel(checkFunctionalityUseCase, getReCaptchaTokenUseCase, callCustomerZenvotoUseCase, loginUseCase);
  }
}
