/*
 * Runs the app's user-profile, password, client-removal, credit-lock and feature-flag use cases
 * for the UI, and turns every emission of their flows into a loading, data or error state object.
 * Each public call starts a new flow collection in viewModelScope and posts its states to a
 * private holder, and the UI reads that holder through a read-only LiveData. getValidProfile,
 * updateProfile and getProfile also share a session-recovery chain. On certain error codes they
 * spend one unit of the shared reLoginTries counter and log in again, sometimes after a reCAPTCHA
 * flag check and token fetch, and then replay the original request. If that login fails, the chain
 * logs out and starts a guest login, and a success in any of the three methods re-arms the counter
 * to 1.
 */
package com.veldedex.coppelapp.user_profile.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.veldedex_credit.data.local.credit_lock.VeldedexWelleRia
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.DeleteUserFromBlockUseCase
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.GetUserBlockedUseCase
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.InsertUserToCreditTriesDbUseCase
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.UpdateUserBlockedUseCase
import com.veldedex.coppelapp.veldedex_credit.domain.use_case.UpdateUserTriesUseCase
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.DeleteUserFromBlockState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.GetDataOfUnlockFromDbState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.GetMaxTriesLinkCreditState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.InsertUserToCreditTriesDbState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.UpdateUserBlockedState
import com.veldedex.coppelapp.veldedex_credit.presentation.credit_lock.UpdateUserTriesState
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityValueUseCase
import com.veldedex.coppelapp.core.presentation.captcha.ReCaptchaTokenDataState
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import lifecycle.SingleLiveEvent
import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase
import com.veldedex.coppelapp.session.domain.use_case.LogOutUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.user_profile.data.remote.request.ChangePasswordRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.PassRecoveryRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.RemoveClientRequest
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalytics
import com.veldedex.coppelapp.user_profile.domain.model.GetProfile
import com.veldedex.coppelapp.user_profile.domain.use_case.ChangePasswordUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.GetValidProfileUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.InsertProfileToDBUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.PassRecoveryUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.RemoveClientUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.UpdateProfileUseCase
import com.veldedex.coppelapp.user_profile.presentation.change_password.ChangePasswordState
import com.veldedex.coppelapp.user_profile.presentation.get_profile.GetProfileState
import com.veldedex.coppelapp.user_profile.presentation.get_profile.GetValidProfileState
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import com.veldedex.coppelapp.user_profile.presentation.profile.InsertProfileToDBState
import com.veldedex.coppelapp.user_profile.presentation.recovery_password.PasswordRecoveryState
import com.veldedex.coppelapp.user_profile.presentation.remove_client.RemoveClientState
import com.veldedex.coppelapp.user_profile.presentation.update_profile.UpdateProfileState
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The only mutable state is reLoginTries and the holders below.
 * isRegisterModifyCreditEnableUseCase and checkFunctionalityUseCase have the same type but
 * different jobs: the first serves registerModifyCredit, and the second is used only for the
 * reCAPTCHA flag lookup in callIsRecaptchaEnabled.
 */
class UserProfileViewModel @Inject constructor(
    private val editProfileUseCase: UpdateProfileUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getValidProfileUseCase: GetValidProfileUseCase,
    private val removeClientUseCase: RemoveClientUseCase,
    private val isRegisterModifyCreditEnableUseCase: GetFunctionalityUseCase,
    private val getProfileDbUseCase: GetProfileFromDBUseCase,
    private val insertProfileDbUseCase: InsertProfileToDBUseCase,
    private val insertUserToCreditTriesDbUseCase: InsertUserToCreditTriesDbUseCase,
    private val getMaxTriesLinkCreditUseCase: GetFunctionalityValueUseCase,
    private val getUserBlockedUseCase: GetUserBlockedUseCase,
    private val deleteUserFromBlockUseCase: DeleteUserFromBlockUseCase,
    private val updateUserBlockedUseCase: UpdateUserBlockedUseCase,
    private val updateUserTriesUseCase: UpdateUserTriesUseCase,
    private val getReCaptchaTokenUseCase: GetReCaptchaTokenUseCase,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogOutUseCase,
    private val loginGuestUseCase: LoginGuestUseCase,
    private val callCustomerZenvotoUseCase: CallCustomerZenvotoUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    private val passRecoveryUseCase: PassRecoveryUseCase,
    private val userProfileAnalytics: UserProfileAnalytics
) : ViewModel() {

    /**
     * Every holder here is written only through postValue from inside flow callbacks, so a state
     * may be delivered to observers after the call that caused it has returned. A later emission
     * replaces the pending value.
     */
    private val _updateProfileLiveData = MutableLiveData<UpdateProfileState>()
    private val _changePasswordLiveData = MutableLiveData<ChangePasswordState>()
    private val _getProfileLiveData = MutableLiveData<GetProfileState>()
    private val _getValidProfileLiveData = MutableLiveData<GetValidProfileState>()
    private val _removeClientLiveData = MutableLiveData<RemoveClientState>()
    private val _registerModifyCreditLiveData = MutableLiveData<IsFunctionActiveState>()
    private val _getProfileDbLiveData = MutableLiveData<GetProfileFromDBState>()
    private val _insertProfileDbLiveData = MutableLiveData<InsertProfileToDBState>()
    private val _insertUserToCreditTriesDbLiveData = MutableLiveData<InsertUserToCreditTriesDbState>()
    /**
     * Carries the remote maxTries value that getMaxTriesLinkCredit reads for a given functionality
     * key.
     */
    private val _getMaxTriesLinkCreditLiveData = MutableLiveData<GetMaxTriesLinkCreditState>()
    /**
     * Carries the VeldedexWelleRia lock record that getUserBlocked reads for one user id.
     */
    private val _getUserBlockedLiveData = MutableLiveData<GetDataOfUnlockFromDbState>()
    private val _deleteUserFromBlockLiveData = MutableLiveData<DeleteUserFromBlockState>()
    private val _updateUserBlockedLiveData = MutableLiveData<UpdateUserBlockedState>()
    private val _updateUserTriesLiveData = MutableLiveData<UpdateUserTriesState>()
    /**
     * Receives only the Loading state from getReCaptchaTokenData. The token itself is written into
     * the LoginRequest, not into this holder.
     */
    private val _getReCaptchaTokenDataLiveData = MutableLiveData<ReCaptchaTokenDataState>()
    /**
     * _loginLiveData and _passRecoveryLiveData are SingleLiveEvent instances, not plain
     * MutableLiveData. callLogin posts to _loginLiveData during silent re-logins.
     */
    private val _loginLiveData = SingleLiveEvent<LoginState>()
    /**
     * Receives the Loading state of the reCAPTCHA flag lookup in callIsRecaptchaEnabled.
     */
    private val _isRecaptchaEnabled = MutableLiveData<IsFunctionActiveState>()
    private val _passRecoveryLiveData = SingleLiveEvent<PasswordRecoveryState>()

    // Silent re-logins still allowed after a session error
    private var reLoginTries: Int = 1

    /**
     * Exposes _changePasswordLiveData as read-only LiveData so observers cannot post. Every public
     * property below follows the same pattern for its own private holder.
     */
    val changePasswordLiveData: LiveData<ChangePasswordState>
        get() = _changePasswordLiveData

    val deleteUserFromBlockLiveData: LiveData<DeleteUserFromBlockState>
        get() = _deleteUserFromBlockLiveData

    val getMaxTriesLinkCreditLiveData: LiveData<GetMaxTriesLinkCreditState>
        get() = _getMaxTriesLinkCreditLiveData

    val getProfileDbLiveData: LiveData<GetProfileFromDBState>
        get() = _getProfileDbLiveData

    val getProfileLiveData: LiveData<GetProfileState>
        get() = _getProfileLiveData
    val getUserBlockedLiveData: LiveData<GetDataOfUnlockFromDbState>
        get() = _getUserBlockedLiveData

    val getValidProfileLiveData: LiveData<GetValidProfileState>
        get() = _getValidProfileLiveData

    val insertProfileDbLiveData: LiveData<InsertProfileToDBState>
        get() = _insertProfileDbLiveData

    val insertUserToCreditTriesDbLiveData: LiveData<InsertUserToCreditTriesDbState>
        get() = _insertUserToCreditTriesDbLiveData

    val passRecoveryLiveData: LiveData<PasswordRecoveryState>
        get() = _passRecoveryLiveData

    val registerModifyCreditLiveData: LiveData<IsFunctionActiveState>
        get() = _registerModifyCreditLiveData

    val removeClientLiveData: LiveData<RemoveClientState>
        get() = _removeClientLiveData

    val updateProfileLiveData: LiveData<UpdateProfileState>
        get() = _updateProfileLiveData

    val updateUserBlockedLiveData: LiveData<UpdateUserBlockedState>
        get() = _updateUserBlockedLiveData

    /**
     * Reads the remote value stored under the functionality key and publishes it as maxTries. The
     * collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
     */
    fun getMaxTriesLinkCredit(functionality: String) {
        this.getMaxTriesLinkCreditUseCase.invoke(functionality).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._getMaxTriesLinkCreditLiveData.postValue(GetMaxTriesLinkCreditState(isLoading = true))

                is ResourceV2.Success ->
                    this._getMaxTriesLinkCreditLiveData.postValue(GetMaxTriesLinkCreditState(isLoading = false, maxTries = it.data))

                is ResourceV2.Error ->
                    this._getMaxTriesLinkCreditLiveData.postValue(GetMaxTriesLinkCreditState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads the stored profile through GetProfileFromDBUseCase. Loading, success and error each
     * post a new GetProfileFromDBState, and success carries the profile in getProfile.
     */
    fun getProfileDb() {
        this.getProfileDbUseCase.invoke().onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._getProfileDbLiveData.postValue(GetProfileFromDBState(isLoading = true))

                is ResourceV2.Success ->
                    this._getProfileDbLiveData.postValue(GetProfileFromDBState(isLoading = false, getProfile = it.data))

                is ResourceV2.Error ->
                    this._getProfileDbLiveData.postValue(GetProfileFromDBState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Looks up the lock record for userId through the use case's execute method. The record
     * arrives in veldedexWelleRia on success.
     */
    fun getUserBlocked(userId: String) {
        getUserBlockedUseCase.execute(userId).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    _getUserBlockedLiveData.postValue(GetDataOfUnlockFromDbState(isLoading = true))

                is ResourceV2.Success ->
                    _getUserBlockedLiveData.postValue(GetDataOfUnlockFromDbState(isLoading = false, veldedexWelleRia = it.data))

                is ResourceV2.Error ->
                    _getUserBlockedLiveData.postValue(GetDataOfUnlockFromDbState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * One of three methods that may retry silently. A retried error is never posted, so observers
     * see Loading until the replayed call or the fallback ends the chain.
     */
    fun getValidProfile() {
        this.getValidProfileUseCase.invoke().onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._getValidProfileLiveData.postValue(GetValidProfileState(isLoading = true))

                is ResourceV2.Success -> {
                    // Resetting to 1 re-arms one silent re-login. The counter is shared with
                    // updateProfile and getProfile, so this success also re-arms it for them.
                    this.reLoginTries = 1
                    this._getValidProfileLiveData.postValue(GetValidProfileState(isLoading = false, getValidProfile = it.data))
                }
                is ResourceV2.Error -> {
                    // it.message?.message is compared as a nullable String, so a null message
                    // gives false and falls through to the posted error. Worked case: with the
                    // counter at 1 and code "-6", the counter drops to 0 and callLogin runs. If
                    // the replayed call fails with "-6" again, the counter is 0, so the error is
                    // posted.
                    if (it.message?.message.equals("-6") && reLoginTries > 0) {
                        // The "-6" path re-logs in only while the counter allows it.
                        this.reLoginTries--
                        callLogin(getLoginRequest(), isFromGetValidProfile = true)
                    } else if (it.message?.message.equals("-2") && reLoginTries > 0) {
                        // "-2" is checked only in this method. Like "-6" here, it calls callLogin
                        // directly without the reCAPTCHA flag lookup and passes
                        // isFromGetValidProfile = true, so a successful login runs getValidProfile
                        // again.
                        this.reLoginTries--
                        callLogin(getLoginRequest(), isFromGetValidProfile = true)
                    } else {
                        // Reached for any other code, or for "-6" and "-2" once the counter is 0.
                        // This is the only place the error reaches observers.
                        this._getValidProfileLiveData.postValue(GetValidProfileState(isLoading = false, error = it.message))
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Saves the given profile. Success posts a state with only isLoading false and no payload, so
     * observers can tell that the save finished only because loading has ended without an error.
     */
    fun insertProfileDb(profile: GetProfile) {
        this.insertProfileDbUseCase.invoke(profile).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._insertProfileDbLiveData.postValue(InsertProfileToDBState(isLoading = true))

                is ResourceV2.Success ->
                    this._insertProfileDbLiveData.postValue(InsertProfileToDBState(isLoading = false))

                is ResourceV2.Error ->
                    this._insertProfileDbLiveData.postValue(InsertProfileToDBState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Stores the given lock record through the use case's execute method and publishes the
     * returned result on success.
     */
    fun insertUserLinkVeldedexTries(veldedexLock: VeldedexWelleRia) {
        insertUserToCreditTriesDbUseCase.execute(veldedexLock).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._insertUserToCreditTriesDbLiveData.postValue(InsertUserToCreditTriesDbState(isLoading = true))

                is ResourceV2.Success ->
                    this._insertUserToCreditTriesDbLiveData.postValue(InsertUserToCreditTriesDbState(isLoading = false, result = it.data))

                is ResourceV2.Error ->
                    this._insertUserToCreditTriesDbLiveData.postValue(InsertUserToCreditTriesDbState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the recovery request and posts to a SingleLiveEvent. Success carries no data, only the
     * end of loading.
     */
    fun recoveryPassword(recoveryPasswordRequest: PassRecoveryRequest) {
        passRecoveryUseCase.invoke(recoveryPasswordRequest).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._passRecoveryLiveData.postValue(PasswordRecoveryState(isLoading = true))

                is ResourceV2.Success ->
                    this._passRecoveryLiveData.postValue(PasswordRecoveryState(isLoading = false))

                is ResourceV2.Error ->
                    this._passRecoveryLiveData.postValue(PasswordRecoveryState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Unlike most methods here, the flow emits the Resource wrapper, not ResourceV2. The state
     * reports whether the named functionality is active.
     */
    fun registerModifyCredit(functionality: String) {
        this.isRegisterModifyCreditEnableUseCase.invoke(functionality).onEach {
            when (it) {
                is Resource.Loading ->
                    this._registerModifyCreditLiveData.postValue(IsFunctionActiveState(isLoading = true))

                is Resource.Success ->
                    this._registerModifyCreditLiveData.postValue(IsFunctionActiveState(isLoading = false, isFunctionActive = it.data))

                is Resource.Error ->
                    this._registerModifyCreditLiveData.postValue(IsFunctionActiveState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the removal request and publishes the response in removeClient. Errors are posted
     * directly, with no re-login retry.
     */
    fun removeClient(removeClientRequest: RemoveClientRequest) {
        this.removeClientUseCase.invoke(removeClientRequest).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._removeClientLiveData.postValue(RemoveClientState(isLoading = true))

                is ResourceV2.Success ->
                    this._removeClientLiveData.postValue(RemoveClientState(isLoading = false, removeClient = it.data))

                is ResourceV2.Error ->
                    this._removeClientLiveData.postValue(RemoveClientState(isLoading = false, error = it.message))
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Success resets the shared counter the same way getValidProfile does, so a later session
     * error in any of the three retrying methods gets one more re-login.
     */
    fun updateProfile(editProfileRequest: EditProfileRequest) {
        this.editProfileUseCase.invoke(editProfileRequest).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._updateProfileLiveData.postValue(UpdateProfileState(isLoading = true))

                is ResourceV2.Success -> {
                    this.reLoginTries = 1
                    this._updateProfileLiveData.postValue(UpdateProfileState(isLoading = false, editProfile = it.data))
                }
                is ResourceV2.Error -> {
                    // Same retry rules as getValidProfile, but the second code here is "-10", and
                    // the login goes through the reCAPTCHA check with editProfileRequest kept for
                    // the replay.
                    if (it.message?.message.equals("-6") && reLoginTries > 0) {
                        // Spends the single retry before the login starts. If the replayed
                        // updateProfile fails with "-6" or "-10" again, it reaches the posted
                        // error below.
                        this.reLoginTries--
                        callIsRecaptchaEnabled(getLoginRequest(), editProfileRequest = editProfileRequest)
                    } else if (it.message?.message.equals("-10") && reLoginTries > 0) {
                        this.reLoginTries--
                        callIsRecaptchaEnabled(getLoginRequest(), editProfileRequest = editProfileRequest)
                    } else {
                        // Also reached when the counter is already 0, for example when
                        // getValidProfile or getProfile used up the retry and no success has reset
                        // it since.
                        this._updateProfileLiveData.postValue(UpdateProfileState(isLoading = false, error = it.message))
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * No retry path: every error from the password change is posted to observers as it arrives.
     */
    fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        this.changePasswordUseCase.invoke(changePasswordRequest).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._changePasswordLiveData.postValue(ChangePasswordState(isLoading = true))

                is ResourceV2.Success ->
                    this._changePasswordLiveData.postValue(ChangePasswordState(isLoading = false, changePassword = it.data))

                is ResourceV2.Error ->
                    this._changePasswordLiveData.postValue(ChangePasswordState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The session-error handling matches updateProfile: "-6" and "-10" each re-log in while
     * reLoginTries > 0. The same consultProfileRequest is repeated after the login.
     */
    fun getProfile(consultProfileRequest: ConsultProfileRequest) {
        this.getProfileUseCase.invoke(consultProfileRequest).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._getProfileLiveData.postValue(GetProfileState(isLoading = true))

                is ResourceV2.Success -> {
                    // The reset happens before the profile is posted, so observers reacting to
                    // this success already see a re-armed counter.
                    this.reLoginTries = 1
                    this._getProfileLiveData.postValue(GetProfileState(isLoading = false, getProfile = it.data))
                }
                is ResourceV2.Error -> {
                    // Worked case: with the counter at 1, a "-10" error drops it to 0 and starts
                    // the flag lookup, keeping consultProfileRequest for the replay. A second
                    // "-10" after the replay is posted as the error.
                    if (it.message?.message.equals("-6") && reLoginTries > 0) {
                        this.reLoginTries--
                        callIsRecaptchaEnabled(getLoginRequest(), consultProfileRequest = consultProfileRequest)
                    } else if (it.message?.message.equals("-10") && reLoginTries > 0) {
                        this.reLoginTries--
                        callIsRecaptchaEnabled(getLoginRequest(), consultProfileRequest = consultProfileRequest)
                    } else {
                        this._getProfileLiveData.postValue(GetProfileState(isLoading = false, error = it.message))
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Passes the end date and tries count through unchanged. Success posts a state with no
     * payload.
     */
    fun updateUserBlocked(endOfBlockDate: Date, tries: Int) {
        updateUserBlockedUseCase.execute(endOfBlockDate, tries).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    _updateUserBlockedLiveData.postValue(UpdateUserBlockedState(isLoading = true))

                is ResourceV2.Success ->
                    _updateUserBlockedLiveData.postValue(UpdateUserBlockedState(isLoading = false))

                is ResourceV2.Error ->
                    _updateUserBlockedLiveData.postValue(UpdateUserBlockedState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Calls the use case with operator invoke syntax and posts the resulting states to
     * _updateUserTriesLiveData.
     */
    fun updateUserTries(tries: Int) {
        this.updateUserTriesUseCase(tries).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._updateUserTriesLiveData.postValue(UpdateUserTriesState(isLoading = true))

                is ResourceV2.Success ->
                    this._updateUserTriesLiveData.postValue(UpdateUserTriesState(isLoading = false))

                is ResourceV2.Error ->
                    this._updateUserTriesLiveData.postValue(UpdateUserTriesState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Removes the lock entry for userId through the use case's execute method. Success carries no
     * payload.
     */
    fun deleteUserFromBlock(userId: String) {
        this.deleteUserFromBlockUseCase.execute(userId).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._deleteUserFromBlockLiveData.postValue(DeleteUserFromBlockState(isLoading = true))

                is ResourceV2.Success ->
                    this._deleteUserFromBlockLiveData.postValue(DeleteUserFromBlockState(isLoading = false))

                is ResourceV2.Error ->
                    this._deleteUserFromBlockLiveData.postValue(DeleteUserFromBlockState(isLoading = false, error = it.message))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * First step of the re-login used by updateProfile and getProfile. A true remote
     * "isRecaptchaLoginEnabled" flag sends the request through getReCaptchaTokenData first. A
     * false flag, or an error in the lookup, logs in straight away without a token. The optional
     * requests and flag are forwarded unchanged, so callLogin knows what to replay.
     */
    private fun callIsRecaptchaEnabled(
        loginRequest: LoginRequest,
        consultProfileRequest: ConsultProfileRequest? = null,
        editProfileRequest: EditProfileRequest? = null,
        isFromGetValidProfile: Boolean = false
    ) {
        this.checkFunctionalityUseCase.invoke("isRecaptchaLoginEnabled")
            .onEach {
                when (it) {
                    is Resource.Loading ->
                        this._isRecaptchaEnabled.postValue(IsFunctionActiveState(isLoading = true))
                    is Resource.Success -> {
                        // If the flag result is null, neither branch runs. No login starts, and
                        // the calling method posts nothing further.
                        it.data?.let { isEnabled ->
                            if (isEnabled)
                                getReCaptchaTokenData(
                                    loginRequest,
                                    consultProfileRequest,
                                    editProfileRequest,
                                    isFromGetValidProfile
                                )
                            else {
                                // Clears any token and source on the request, so this login
                                // carries neither.
                                loginRequest.token = null
                                loginRequest.source = null
                                callLogin(
                                    loginRequest,
                                    consultProfileRequest,
                                    editProfileRequest,
                                    isFromGetValidProfile
                                )
                            }
                        }
                    }
                    is Resource.Error -> {
                        // A failed flag lookup is handled like a disabled flag: the token and
                        // source are cleared and the login goes ahead.
                        loginRequest.token = null
                        loginRequest.source = null
                        callLogin(
                            loginRequest,
                            consultProfileRequest,
                            editProfileRequest,
                            isFromGetValidProfile
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Fetches a reCAPTCHA token and writes it into loginRequest before logging in. The same
     * request object flows on to callLogin, so these field changes are what the login sends.
     */
    private fun getReCaptchaTokenData(
        loginRequest: LoginRequest,
        consultProfileRequest: ConsultProfileRequest? = null,
        editProfileRequest: EditProfileRequest? = null,
        isFromGetValidProfile: Boolean = false
    ) {
        this.getReCaptchaTokenUseCase.invoke().onEach {
            when (it) {
                is Resource.Loading ->
                    this._getReCaptchaTokenDataLiveData.postValue(ReCaptchaTokenDataState(isLoading = true))

                is Resource.Success -> {
                    // A null token becomes an empty string. If data itself is null, the request
                    // keeps whatever token and source it already had.
                    it.data?.let { tokenData ->
                        loginRequest.token = tokenData.token ?: ""
                        // Worked case: isGooglePlayServicesAvailable true gives source "Android",
                        // and false gives "android". Only the letter case differs.
                        loginRequest.source =
                            if (tokenData.isGooglePlayServicesAvailable) "Android" else "android"
                    }
                    // Runs whether or not data was present, so a successful token call always
                    // leads to a login.
                    callLogin(
                        loginRequest,
                        consultProfileRequest,
                        editProfileRequest,
                        isFromGetValidProfile
                    )
                }
                is Resource.Error -> {
                    // A failed token fetch still logs in, with the request's token and source left
                    // as they were.
                    callLogin(loginRequest, consultProfileRequest, editProfileRequest)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Runs the login and either replays the pending work on success or falls back to a guest
     * session on failure. Login states go to _loginLiveData, and the replays post to their own
     * holders.
     */
    private fun callLogin(
        loginRequest: LoginRequest,
        consultProfileRequest: ConsultProfileRequest? = null,
        editProfileRequest: EditProfileRequest? = null,
        isFromGetValidProfile: Boolean = false
    ) {
        this.loginUseCase.invoke(loginRequest).onEach {
            when (it) {
                is ResourceV2.Loading ->
                    this._loginLiveData.postValue(LoginState(isLoading = true))
                is ResourceV2.Success -> {
                    // Each replay starts its own collection. The counter was already decremented,
                    // so a repeat session error in the replay is posted, not retried.
                    consultProfileRequest?.let { this.getProfile(consultProfileRequest) }
                    editProfileRequest?.let { this.updateProfile(editProfileRequest) }
                    // Repeating getValidProfile can start another re-login if it fails again, with
                    // reLoginTries limiting the "-6" and "-2" paths.
                    if (isFromGetValidProfile)
                        getValidProfile()
                    it.data?.let {
                        // This suspends inside onEach, so this login collection waits for the
                        // Zenvoto call to finish. The replays above were already launched and do
                        // not wait for it.
                        fetchCustomerZenvotoFromLogin(it)
                    }
                }
                is ResourceV2.Error -> {
                    // The reset means the first session error after this fallback again gets one
                    // silent re-login.
                    reLoginTries = 1
                    // Logout and guest login are each launched without waiting for the other, so
                    // this code does not fix the order in which they finish.
                    callLogout()
                    callLoginGuest(LoginGuestRequest())
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This waits for the Zenvoto customer call to end and then returns the same user it was given,
     * whether that call succeeds or fails. The Zenvoto response itself is not kept.
     */
    private suspend fun fetchCustomerZenvotoFromLogin(user: User): User {
        // Only the user's email from the login result goes into the request.
        val request = CustomerZenvotoRequest(user.email)
        // suspendCoroutine turns the flow into a suspend call. The inner collection runs as its
        // own job in viewModelScope, and the continuation resumes on Success or Error. Loading
        // leaves it suspended.
        val response = suspendCoroutine { task ->
            callCustomerZenvotoUseCase.invoke(request).onEach {
                when (it) {
                    is Resource.Loading -> Unit
                    is Resource.Success -> task.resume(user)
                    is Resource.Error -> task.resume(user)
                }
            }.launchIn(viewModelScope)
        }
        // Always the same user that was passed in, so callers gain nothing from the result except
        // the wait.
        return response
    }

    /**
     * Collects the guest-login flow in viewModelScope without mapping its emissions to any state
     * here.
     */
    fun callLoginGuest(body: LoginGuestRequest) {
        this.loginGuestUseCase.invoke(body).launchIn(viewModelScope)
    }

    /**
     * Collects the logout flow in viewModelScope. Like callLoginGuest, it publishes no state and
     * returns before the logout finishes.
     */
    fun callLogout(){
        this.logoutUseCase.invoke().launchIn(viewModelScope)
    }

    /**
     * Forwards the route, event type and optional label and value unchanged to the
     * recovery-password analytics call. Nulls are passed through as they are.
     */
    fun recoveryPasswordAnalytics(
        navRoute: String,
        navEventType: String,
        eventLabel: String? = null,
        eventValue: String? = null
    ){
        userProfileAnalytics.recoveryPasswordAnalytics.invoke(navRoute, navEventType, eventLabel, eventValue)
    }

    /**
     * Reports a screen view with the given screen name and class through the profile analytics
     * helper.
     */
    fun screenAnalytics(screenName: String, screenClass: String){
        userProfileAnalytics.screenViewAnalytics.invoke(screenName, screenClass)
    }
}
