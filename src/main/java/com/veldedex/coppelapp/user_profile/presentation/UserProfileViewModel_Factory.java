/*
 * Builds UserProfileViewModel objects from twenty-two providers: twenty-one use cases plus one
 * analytics object. The constructor and create only store the providers. get resolves each of them
 * in a fixed order and hands the results to newInstance, which calls the view model constructor.
 * Nothing is cached, so each get call yields a new view model and asks every provider again.
 * Argument order is the contract throughout: the fields, constructor, create, get and newInstance
 * all list the dependencies in the same sequence.
 */
package com.veldedex.coppelapp.user_profile.presentation;

import com.veldedex.coppelapp.veldedex_credit.domain.use_case.DeleteUserFromBlockUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.GetUserBlockedUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.InsertUserToCreditTriesDbUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.UpdateUserBlockedUseCase;
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.UpdateUserTriesUseCase;
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase;
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityValueUseCase;
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LogOutUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase;
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase;
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalytics;
import com.veldedex.coppelapp.user_profile.domain.use_case.ChangePasswordUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.GetValidProfileUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.InsertProfileToDBUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.PassRecoveryUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.RemoveClientUseCase;
import com.veldedex.coppelapp.user_profile.domain.use_case.UpdateProfileUseCase;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Provider<UserProfileViewModel> {
  /**
   * Holds UpdateProfileUseCase despite the edit prefix. It fills the first view model argument.
   */
  private final Provider<UpdateProfileUseCase> editProfileUseCaseProvider;

  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GetValidProfileUseCase> getValidProfileUseCaseProvider;

  private final Provider<RemoveClientUseCase> removeClientUseCaseProvider;

  /**
   * One of two providers typed GetFunctionalityUseCase: this one fills the sixth argument and
   * checkFunctionalityUseCaseProvider fills the twentieth. Because the types match, swapping them
   * still compiles but changes which use case the view model receives in each slot.
   */
  private final Provider<GetFunctionalityUseCase> isRegisterModifyCreditEnableUseCaseProvider;

  /**
   * Typed GetProfileFromDBUseCase, not GetProfileDbUseCase, even though the field name resembles
   * the latter. newInstance declares the FromDB type for this seventh slot.
   */
  private final Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider;

  /**
   * Likewise holds InsertProfileToDBUseCase, not InsertProfileDbUseCase, for the eighth slot.
   */
  private final Provider<InsertProfileToDBUseCase> insertProfileDbUseCaseProvider;

  /**
   * First of five providers whose types come from the veldedex_credit package. They fill argument
   * nine and arguments eleven through fourteen.
   */
  private final Provider<InsertUserToCreditTriesDbUseCase> insertUserToCreditTriesDbUseCaseProvider;

  /**
   * Tenth argument. Its type, GetFunctionalityValueUseCase, differs from the two
   * GetFunctionalityUseCase providers.
   */
  private final Provider<GetFunctionalityValueUseCase> getMaxTriesLinkCreditUseCaseProvider;

  private final Provider<GetUserBlockedUseCase> getUserBlockedUseCaseProvider;

  private final Provider<DeleteUserFromBlockUseCase> deleteUserFromBlockUseCaseProvider;

  private final Provider<UpdateUserBlockedUseCase> updateUserBlockedUseCaseProvider;

  private final Provider<UpdateUserTriesUseCase> updateUserTriesUseCaseProvider;

  /**
   * Fifteenth argument, taken from the core captcha package rather than the profile or session
   * packages.
   */
  private final Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider;

  /**
   * Arguments sixteen to nineteen come from the session package, in the order login, logout, guest
   * login, then CallCustomerZenvotoUseCase.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LogOutUseCase> logoutUseCaseProvider;

  private final Provider<LoginGuestUseCase> loginGuestUseCaseProvider;

  private final Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider;

  /**
   * Twentieth argument, the same type as the sixth; the two must not trade places.
   */
  private final Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider;

  private final Provider<PassRecoveryUseCase> passRecoveryUseCaseProvider;

  /**
   * The only dependency that is not a use case. It is resolved with the rest on each get, so every
   * view model receives whatever analytics object the provider returns at that moment.
   */
  private final Provider<UserProfileAnalytics> userProfileAnalyticsProvider;

  /**
   * Stores each provider without calling it, so building the factory creates no dependency. A null
   * provider is noticed only when get dereferences it and throws NullPointerException.
   */
  public UserProfileViewModel_Factory(Provider<UpdateProfileUseCase> editProfileUseCaseProvider,
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetValidProfileUseCase> getValidProfileUseCaseProvider,
      Provider<RemoveClientUseCase> removeClientUseCaseProvider,
      Provider<GetFunctionalityUseCase> isRegisterModifyCreditEnableUseCaseProvider,
      Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider,
      Provider<InsertProfileToDBUseCase> insertProfileDbUseCaseProvider,
      Provider<InsertUserToCreditTriesDbUseCase> insertUserToCreditTriesDbUseCaseProvider,
      Provider<GetFunctionalityValueUseCase> getMaxTriesLinkCreditUseCaseProvider,
      Provider<GetUserBlockedUseCase> getUserBlockedUseCaseProvider,
      Provider<DeleteUserFromBlockUseCase> deleteUserFromBlockUseCaseProvider,
      Provider<UpdateUserBlockedUseCase> updateUserBlockedUseCaseProvider,
      Provider<UpdateUserTriesUseCase> updateUserTriesUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<LogOutUseCase> logoutUseCaseProvider,
      Provider<LoginGuestUseCase> loginGuestUseCaseProvider,
      Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<PassRecoveryUseCase> passRecoveryUseCaseProvider,
      Provider<UserProfileAnalytics> userProfileAnalyticsProvider) {
    this.editProfileUseCaseProvider = editProfileUseCaseProvider;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.getValidProfileUseCaseProvider = getValidProfileUseCaseProvider;
    this.removeClientUseCaseProvider = removeClientUseCaseProvider;
    this.isRegisterModifyCreditEnableUseCaseProvider = isRegisterModifyCreditEnableUseCaseProvider;
    this.getProfileDbUseCaseProvider = getProfileDbUseCaseProvider;
    this.insertProfileDbUseCaseProvider = insertProfileDbUseCaseProvider;
    this.insertUserToCreditTriesDbUseCaseProvider = insertUserToCreditTriesDbUseCaseProvider;
    this.getMaxTriesLinkCreditUseCaseProvider = getMaxTriesLinkCreditUseCaseProvider;
    this.getUserBlockedUseCaseProvider = getUserBlockedUseCaseProvider;
    this.deleteUserFromBlockUseCaseProvider = deleteUserFromBlockUseCaseProvider;
    this.updateUserBlockedUseCaseProvider = updateUserBlockedUseCaseProvider;
    this.updateUserTriesUseCaseProvider = updateUserTriesUseCaseProvider;
    this.getReCaptchaTokenUseCaseProvider = getReCaptchaTokenUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.loginGuestUseCaseProvider = loginGuestUseCaseProvider;
    this.callCustomerZenvotoUseCaseProvider = callCustomerZenvotoUseCaseProvider;
    this.checkFunctionalityUseCaseProvider = checkFunctionalityUseCaseProvider;
    this.passRecoveryUseCaseProvider = passRecoveryUseCaseProvider;
    this.userProfileAnalyticsProvider = userProfileAnalyticsProvider;
  }

  /**
   * Java evaluates the twenty-two get calls left to right before the constructor runs.
   * editProfileUseCaseProvider is resolved first and userProfileAnalyticsProvider last. If any
   * provider throws, the later ones are not called and no view model is built.
   */
  @Override
  public UserProfileViewModel get() {
    return newInstance(editProfileUseCaseProvider.get(), changePasswordUseCaseProvider.get(), getProfileUseCaseProvider.get(), getValidProfileUseCaseProvider.get(), removeClientUseCaseProvider.get(), isRegisterModifyCreditEnableUseCaseProvider.get(), getProfileDbUseCaseProvider.get(), insertProfileDbUseCaseProvider.get(), insertUserToCreditTriesDbUseCaseProvider.get(), getMaxTriesLinkCreditUseCaseProvider.get(), getUserBlockedUseCaseProvider.get(), deleteUserFromBlockUseCaseProvider.get(), updateUserBlockedUseCaseProvider.get(), updateUserTriesUseCaseProvider.get(), getReCaptchaTokenUseCaseProvider.get(), loginUseCaseProvider.get(), logoutUseCaseProvider.get(), loginGuestUseCaseProvider.get(), callCustomerZenvotoUseCaseProvider.get(), checkFunctionalityUseCaseProvider.get(), passRecoveryUseCaseProvider.get(), userProfileAnalyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter list and order. Each call
   * returns a new factory.
   */
  public static UserProfileViewModel_Factory create(
      Provider<UpdateProfileUseCase> editProfileUseCaseProvider,
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetValidProfileUseCase> getValidProfileUseCaseProvider,
      Provider<RemoveClientUseCase> removeClientUseCaseProvider,
      Provider<GetFunctionalityUseCase> isRegisterModifyCreditEnableUseCaseProvider,
      Provider<GetProfileFromDBUseCase> getProfileDbUseCaseProvider,
      Provider<InsertProfileToDBUseCase> insertProfileDbUseCaseProvider,
      Provider<InsertUserToCreditTriesDbUseCase> insertUserToCreditTriesDbUseCaseProvider,
      Provider<GetFunctionalityValueUseCase> getMaxTriesLinkCreditUseCaseProvider,
      Provider<GetUserBlockedUseCase> getUserBlockedUseCaseProvider,
      Provider<DeleteUserFromBlockUseCase> deleteUserFromBlockUseCaseProvider,
      Provider<UpdateUserBlockedUseCase> updateUserBlockedUseCaseProvider,
      Provider<UpdateUserTriesUseCase> updateUserTriesUseCaseProvider,
      Provider<GetReCaptchaTokenUseCase> getReCaptchaTokenUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<LogOutUseCase> logoutUseCaseProvider,
      Provider<LoginGuestUseCase> loginGuestUseCaseProvider,
      Provider<CallCustomerZenvotoUseCase> callCustomerZenvotoUseCaseProvider,
      Provider<GetFunctionalityUseCase> checkFunctionalityUseCaseProvider,
      Provider<PassRecoveryUseCase> passRecoveryUseCaseProvider,
      Provider<UserProfileAnalytics> userProfileAnalyticsProvider) {
    return new UserProfileViewModel_Factory(editProfileUseCaseProvider, changePasswordUseCaseProvider, getProfileUseCaseProvider, getValidProfileUseCaseProvider, removeClientUseCaseProvider, isRegisterModifyCreditEnableUseCaseProvider, getProfileDbUseCaseProvider, insertProfileDbUseCaseProvider, insertUserToCreditTriesDbUseCaseProvider, getMaxTriesLinkCreditUseCaseProvider, getUserBlockedUseCaseProvider, deleteUserFromBlockUseCaseProvider, updateUserBlockedUseCaseProvider, updateUserTriesUseCaseProvider, getReCaptchaTokenUseCaseProvider, loginUseCaseProvider, logoutUseCaseProvider, loginGuestUseCaseProvider, callCustomerZenvotoUseCaseProvider, checkFunctionalityUseCaseProvider, passRecoveryUseCaseProvider, userProfileAnalyticsProvider);
  }

  /**
   * Direct construction path for callers that already hold all twenty-two dependencies. Arguments
   * are forwarded in the order received, so the two GetFunctionalityUseCase parameters must stay
   * sixth and twentieth.
   */
  public static UserProfileViewModel newInstance(UpdateProfileUseCase editProfileUseCase,
      ChangePasswordUseCase changePasswordUseCase, GetProfileUseCase getProfileUseCase,
      GetValidProfileUseCase getValidProfileUseCase, RemoveClientUseCase removeClientUseCase,
      GetFunctionalityUseCase isRegisterModifyCreditEnableUseCase,
      GetProfileFromDBUseCase getProfileDbUseCase, InsertProfileToDBUseCase insertProfileDbUseCase,
      InsertUserToCreditTriesDbUseCase insertUserToCreditTriesDbUseCase,
      GetFunctionalityValueUseCase getMaxTriesLinkCreditUseCase,
      GetUserBlockedUseCase getUserBlockedUseCase,
      DeleteUserFromBlockUseCase deleteUserFromBlockUseCase,
      UpdateUserBlockedUseCase updateUserBlockedUseCase,
      UpdateUserTriesUseCase updateUserTriesUseCase,
      GetReCaptchaTokenUseCase getReCaptchaTokenUseCase, LoginUseCase loginUseCase,
      LogOutUseCase logoutUseCase, LoginGuestUseCase loginGuestUseCase,
      CallCustomerZenvotoUseCase callCustomerZenvotoUseCase,
      GetFunctionalityUseCase checkFunctionalityUseCase, PassRecoveryUseCase passRecoveryUseCase,
      UserProfileAnalytics userProfileAnalytics) {
    // Parameters and constructor arguments line up one to one. Adding a dependency to the view
    // model means extending this call, get, create, the constructor and the field list at the same
    // position.
    return new UserProfileViewModel(editProfileUseCase, changePasswordUseCase, getProfileUseCase, getValidProfileUseCase, removeClientUseCase, isRegisterModifyCreditEnableUseCase, getProfileDbUseCase, insertProfileDbUseCase, insertUserToCreditTriesDbUseCase, getMaxTriesLinkCreditUseCase, getUserBlockedUseCase, deleteUserFromBlockUseCase, updateUserBlockedUseCase, updateUserTriesUseCase, getReCaptchaTokenUseCase, loginUseCase, logoutUseCase, loginGuestUseCase, callCustomerZenvotoUseCase, checkFunctionalityUseCase, passRecoveryUseCase, userProfileAnalytics);
  }
}
