/*
 * Backs a credit screen by turning profile, local lock-record and remote-flag use cases into
 * observable LiveData states. Each public method collects its use case's Flow in viewModelScope
 * and maps every Loading, Error or Success emission to a new state object posted to a private
 * MutableLiveData, which is exposed as a read-only LiveData getter. getProfile and updateProfile
 * add a re-login path for the error codes "-6" and "-10". They spend one unit of the shared
 * currentTries, check the reCAPTCHA flag, optionally fetch a token, log in again and then rerun
 * the original request. A failed re-login logs out, starts a guest session and posts the error to
 * the state of whichever request triggered it.
 */
package com.veldedex.coppelapp.veldedex_credit.presentation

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
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityValueUseCase
import com.veldedex.coppelapp.core.presentation.captcha.ReCaptchaTokenDataState
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.AgreementEnterAnalytics
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationScreenViewAnalytics
import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.domain.model.User
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase
import com.veldedex.coppelapp.session.domain.use_case.LogOutUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.veldedex.coppelapp.user_profile.data.remote.request.EditProfileRequest
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileUseCase
import com.veldedex.coppelapp.user_profile.domain.use_case.UpdateProfileUseCase
import com.veldedex.coppelapp.user_profile.presentation.get_profile.GetProfileState
import com.veldedex.coppelapp.user_profile.presentation.update_profile.UpdateProfileState
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent

/**
 * The analytics dependencies are public vals so screens holding this ViewModel can reach them;
 * getMaxTriesLinkCreditUseCase is a GetFunctionalityValueUseCase called with a functionality name.
 */
class MyCreditViewModel @Inject constructor(
    private val editProfileUseCase: UpdateProfileUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val insertUserToCreditTriesDbUseCase: InsertUserToCreditTriesDbUseCase,
    private val getUserBlockedUseCase: GetUserBlockedUseCase,
    private val updateUserBlockedUseCase: UpdateUserBlockedUseCase,
    private val updateUserTriesUseCase: UpdateUserTriesUseCase,
    private val deleteUserFromBlockUseCase: DeleteUserFromBlockUseCase,
    private val getMaxTriesLinkCreditUseCase: GetFunctionalityValueUseCase,
    private val getFunctionalitiesUseCase: GetFunctionalitiesUseCase,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogOutUseCase,
    private val loginGuestUseCase: LoginGuestUseCase,
    private val callCustomerZenvotoUseCase: CallCustomerZenvotoUseCase,
    private val getReCaptchaTokenUseCase: GetReCaptchaTokenUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    val invitationScreenViewAnalytics: InvitationScreenViewAnalytics,
    val agreementEnterAnalytics: AgreementEnterAnalytics
) : ViewModel() {

    /**
     * One-shot event holder for login progress; callLogin posts its loading state here.
     */
    private val loginState = SingleLiveEvent<LoginState>()
    private val updateProfileState = MutableLiveData<UpdateProfileState>()
    private val getProfileState = MutableLiveData<GetProfileState>()
    /**
     * Receives only loading states from getRecaptchaToken during a re-login.
     */
    private val reCaptchaTokenState = MutableLiveData<ReCaptchaTokenDataState>()
    /**
     * Receives only the loading state of the reCAPTCHA flag check in callIsRecaptchaEnabled.
     */
    private val isFunctionActiveState = MutableLiveData<IsFunctionActiveState>()
    private val insertUserToCreditTriesDbState = MutableLiveData<InsertUserToCreditTriesDbState>()
    private val getUserBlockedState = MutableLiveData<GetDataOfUnlockFromDbState>()
    private val updateUserBlockedState = MutableLiveData<UpdateUserBlockedState>()
    private val updateUserTriesState = MutableLiveData<UpdateUserTriesState>()
    private val deleteUserFromBlockState = MutableLiveData<DeleteUserFromBlockState>()
    private val maxTriesLinkCreditState = MutableLiveData<GetMaxTriesLinkCreditState>()
    private val getFunctionalitiesState = MutableLiveData<GetFunctionalitiesState>()

    /**
     * Re-login budget shared by getProfile and updateProfile. It starts at 1, drops by one before
     * each re-login and resets to 1 when either request succeeds or a login fails. Trace: a "-6"
     * error sees 1 > 0, sets it to 0 and re-logs in; if the rerun request fails with "-6" again, 0
     * > 0 is false and the error is posted, so failures never loop.
     */
    private var currentTries = 1
    /**
     * Suspends the caller until the customer call emits Success or Error, then returns the given
     * user unchanged; Loading emissions are ignored and the call's own result is discarded.
     */
    private suspend fun fetchCustomerZenvotoFromLogin(user: User): User {
        // The request carries only the user's email.
        val customerZenvotoRequest = CustomerZenvotoRequest(user.email)
        // Resumes with the same user once the call finishes, whatever its outcome
        return suspendCoroutine { continuation ->
            callCustomerZenvotoUseCase(customerZenvotoRequest)
                .onEach { result ->
                    when (result) {
                        is Resource.Loading -> {
                        }
                        is Resource.Success -> {
                            continuation.resume(user)
                        }
                        is Resource.Error -> {
                            continuation.resume(user)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * First step of a re-login. The shown callers pass exactly one of getProfileRequest or
     * editProfileRequest. It travels unchanged through the token step to callLogin, which uses it
     * to decide which request to rerun.
     */
    private fun callIsRecaptchaEnabled(
        request: LoginRequest,
        getProfileRequest: ConsultProfileRequest? = null,
        editProfileRequest: EditProfileRequest? = null
    ) {
        // Collected in viewModelScope, so the check and everything chained from it is cancelled
        // with the ViewModel.
        checkFunctionalityUseCase("isRecaptchaLoginEnabled")
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        isFunctionActiveState.postValue(
                            IsFunctionActiveState(
                                isLoading = true
                            )
                        )
                    }
                    is Resource.Success -> {
                        // When Success carries null data, this block is skipped: neither the token
                        // fetch nor the login runs, and no further state is posted.
                        result.data?.let { isEnabled ->
                            if (isEnabled) {
                                getRecaptchaToken(request, getProfileRequest, editProfileRequest)
                            } else {
                                // With the flag off, the login request is sent with its captcha
                                // fields cleared instead of whatever values it held.
                                request.token = null
                                request.source = null
                                callLogin(request, getProfileRequest, editProfileRequest)
                            }
                        }
                    }
                    is Resource.Error -> {
                        // A failed flag check is treated like a disabled flag, so the re-login
                        // still goes ahead without captcha fields.
                        request.token = null
                        request.source = null
                        callLogin(request, getProfileRequest, editProfileRequest)
                    }
                }
            }
            .launchIn(viewModelScope)
    }


    /**
     * Performs the re-login and, on success, reruns the pending profile read or update; on failure
     * it unwinds the session and reports the error.
     */
    private fun callLogin(
        request: LoginRequest,
        getProfileRequest: ConsultProfileRequest?,
        editProfileRequest: EditProfileRequest?
    ) {
        // Each emission of the login Flow is handled in order, and the Success branch may suspend
        // in fetchCustomerZenvotoFromLogin before the next emission is handled.
        loginUseCase(request).onEach { result ->
            when (result) {
                is ResourceV2.Loading -> {
                    loginState.postValue(LoginState(isLoading = true))
                }
                is ResourceV2.Error -> {
                    // A failed re-login ends the session and falls back to a guest session. The
                    // error is posted to the update state when the retry was for an update, and
                    // to the profile state otherwise.
                    currentTries = 1
                    // The logout and guest-login flows are launched as separate coroutines;
                    // neither waits for the other, so their completion order is not fixed.
                    callLogout()
                    callLoginGuest(LoginGuestRequest())
                    if (editProfileRequest != null) {
                        updateProfileState.postValue(
                            UpdateProfileState(
                                isLoading = false,
                                error = result.message
                            )
                        )
                    } else {
                        getProfileState.postValue(
                            GetProfileState(
                                error = result.message,
                                isLoading = false
                            )
                        )
                    }
                }
                is ResourceV2.Success -> {

                    // The rerun starts with currentTries already at 0, so if it fails again with
                    // "-6" or "-10" the error is posted instead of starting another re-login.
                    getProfileRequest?.let {
                        getProfile(getProfileRequest)
                    }

                    editProfileRequest?.let {
                        updateProfile(editProfileRequest)
                    }

                    // The reruns above are launched before this suspending call, so they do not
                    // wait for the customer call to finish.
                    if (result.data != null) {
                        fetchCustomerZenvotoFromLogin(result.data)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Fills the login request's captcha fields from the token use case and then always proceeds to
     * callLogin, whether the token was obtained or not.
     */
    private fun getRecaptchaToken(
        request: LoginRequest,
        getProfileRequest: ConsultProfileRequest?,
        editProfileRequest: EditProfileRequest?
    ) {
        getReCaptchaTokenUseCase().onEach { result ->
            when (result) {
                is Resource.Loading -> reCaptchaTokenState.postValue(
                    ReCaptchaTokenDataState(
                        isLoading = true
                    )
                )
                is Resource.Success -> {
                    // When Success carries null data, the request keeps its current token and
                    // source, and the login below still runs.
                    result.data?.let { reCaptchaToken ->
                        request.token = reCaptchaToken.token ?: ""
                        // The two source values differ only in capitalisation and are chosen by
                        // the isGooglePlayServicesAvailable flag on the token result.
                        request.source =
                            if (reCaptchaToken.isGooglePlayServicesAvailable) {
                                "Android"
                            } else {
                                "android"
                            }
                    }
                    callLogin(request, getProfileRequest, editProfileRequest)
                }
                is Resource.Error -> {
                    // Unlike the flag-check error path, this branch does not clear token or source
                    // before logging in.
                    callLogin(request, getProfileRequest, editProfileRequest)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Launches the guest login and ignores its emissions, so no state is posted for it.
     */
    fun callLoginGuest(body: LoginGuestRequest) {
        loginGuestUseCase(body).launchIn(viewModelScope)
    }

    /**
     * Launches the logout and ignores its emissions; callLogin relies on this when a re-login
     * fails.
     */
    fun callLogout() {
        logoutUseCase().launchIn(viewModelScope)
    }

    /**
     * Removes the user's record from the local lock data. Success posts a state with only
     * isLoading = false, so observers recognise success by the absence of loading and error.
     */
    fun deleteUserFromBlock(userId: String) {
        deleteUserFromBlockUseCase.execute(userId).onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    deleteUserFromBlockState.postValue(
                        DeleteUserFromBlockState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    deleteUserFromBlockState.postValue(
                        DeleteUserFromBlockState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    deleteUserFromBlockState.postValue(
                        DeleteUserFromBlockState(
                            isLoading = false
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    val deleteUserFromBlockLiveData: LiveData<DeleteUserFromBlockState>
        get() = deleteUserFromBlockState

    /**
     * Loads the remote functionalities and posts them whole in the state's functionalities field
     * on Success.
     */
    fun getFunctionalities() {
        getFunctionalitiesUseCase().onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    getFunctionalitiesState.postValue(
                        GetFunctionalitiesState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    getFunctionalitiesState.postValue(
                        GetFunctionalitiesState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    getFunctionalitiesState.postValue(
                        GetFunctionalitiesState(
                            isLoading = false,
                            functionalities = dataState.data
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)

    }

    val getFunctionalitiesLiveData: LiveData<GetFunctionalitiesState>
        get() = getFunctionalitiesState

    val getMaxTriesLinkCreditLiveData: LiveData<GetMaxTriesLinkCreditState>
        get() = maxTriesLinkCreditState
    val getProfileLiveData: LiveData<GetProfileState>
        get() = getProfileState
    val getUserBlockedLiveData: LiveData<GetDataOfUnlockFromDbState>
        get() = getUserBlockedState
    val insertUserToCreditTriesDbLiveData: LiveData<InsertUserToCreditTriesDbState>
        get() = insertUserToCreditTriesDbState

    /**
     * Reads a single remote value for the given functionality name and exposes it as the state's
     * maxTries. Loading, Error and Success each replace the whole state object.
     */
    fun getMaxTriesLinkCredit(functionality: String) {
        getMaxTriesLinkCreditUseCase(functionality).onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    maxTriesLinkCreditState.postValue(
                        GetMaxTriesLinkCreditState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    maxTriesLinkCreditState.postValue(
                        GetMaxTriesLinkCreditState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    maxTriesLinkCreditState.postValue(
                        GetMaxTriesLinkCreditState(
                            isLoading = false,
                            maxTries = dataState.data
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Loads the profile. On errors "-6" or "-10" it retries once after a re-login instead of
     * posting the error. Any other error, or one of those codes after the try is spent, goes
     * straight to getProfileState.
     */
    fun getProfile(consultProfileRequest: ConsultProfileRequest) {
        getProfileUseCase(consultProfileRequest).onEach { result ->
            when (result) {
                is ResourceV2.Loading -> {
                    getProfileState.postValue(
                        GetProfileState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    // Log in again and retry the request
                    if ((result.message?.message == "-6" || result.message?.message == "-10") && currentTries > 0) {
                        // Spent before the re-login starts, so a second error of the same kind
                        // that arrives before the rerun completes also finds the budget used.
                        currentTries -= 1
                        // The request built by getLoginRequest is marked "reLogin" and carries
                        // this profile request so callLogin reruns getProfile after logging in.
                        val loginRequest = getLoginRequest()
                        loginRequest.type = "reLogin"
                        callIsRecaptchaEnabled(loginRequest, getProfileRequest = consultProfileRequest)
                    } else {
                        getProfileState.postValue(
                            GetProfileState(
                                isLoading = false,
                                error = result.message
                            )
                        )
                    }
                }
                is ResourceV2.Success -> {
                    // A successful read restores the single retry for later profile reads or
                    // updates.
                    currentTries = 1
                    getProfileState.postValue(
                        GetProfileState(
                            isLoading = false,
                            getProfile = result.data
                        )
                    )

                }
            }

        }.launchIn(viewModelScope)
    }

    val updateProfileLiveData: LiveData<UpdateProfileState>
        get() = updateProfileState

    val updateUserBlockedLiveData: LiveData<UpdateUserBlockedState>
        get() = updateUserBlockedState

    /**
     * Reads this user's lock record from the local database. Database errors are posted as the state's
     * error.
     */
    fun getUserBlocked(userId: String) {
        // Every emission replaces the whole state, so a Loading state does not keep the previous
        // record.
        getUserBlockedUseCase.execute(userId).onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    getUserBlockedState.postValue(
                        GetDataOfUnlockFromDbState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    getUserBlockedState.postValue(
                        GetDataOfUnlockFromDbState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    // The record arrives in the veldedexWelleRia field; the Error branch leaves
                    // that field unset.
                    getUserBlockedState.postValue(
                        GetDataOfUnlockFromDbState(
                            isLoading = false,
                            veldedexWelleRia = dataState.data
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Inserts the given lock record into the local tries store. Success exposes the use case's
     * return value in the state's result field.
     */
    fun insertUserLinkVeldedexTries(veldedexLock: VeldedexWelleRia) {
        insertUserToCreditTriesDbUseCase.execute(veldedexLock).onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    insertUserToCreditTriesDbState.postValue(
                        InsertUserToCreditTriesDbState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    insertUserToCreditTriesDbState.postValue(
                        InsertUserToCreditTriesDbState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    insertUserToCreditTriesDbState.postValue(
                        InsertUserToCreditTriesDbState(
                            isLoading = false,
                            result = dataState.data
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Mirrors getProfile's re-login rule and shares its currentTries. If a getProfile re-login
     * spent the try and the rerun did not succeed, a "-6" error here is posted without another
     * re-login.
     */
    fun updateProfile(editProfileRequest: EditProfileRequest) {
        editProfileUseCase(editProfileRequest).onEach { result ->
            when (result) {
                is ResourceV2.Loading -> {
                    updateProfileState.postValue(
                        UpdateProfileState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    // Log in again and retry the request
                    if ((result.message?.message == "-6" || result.message?.message == "-10") && currentTries > 0) {
                        currentTries -= 1
                        val loginRequest = getLoginRequest()
                        loginRequest.type = "reLogin"
                        // Only editProfileRequest is passed, so after logging in callLogin reruns
                        // updateProfile and not getProfile.
                        callIsRecaptchaEnabled(loginRequest, editProfileRequest = editProfileRequest)
                    } else {
                        updateProfileState.postValue(
                            UpdateProfileState(
                                isLoading = false,
                                error = result.message
                            )
                        )
                    }
                }
                is ResourceV2.Success -> {
                    // A successful update restores the retry budget for both profile operations.
                    currentTries = 1
                    updateProfileState.postValue(
                        UpdateProfileState(
                            isLoading = false,
                            editProfile = result.data
                        )
                    )

                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Stores a new end-of-block date and attempt count through the use case; no user id is passed
     * here, unlike getUserBlocked and deleteUserFromBlock. Success posts only isLoading = false.
     */
    fun updateUserBlocked(endOfBlockDate: Date, attempts: Int) {
        updateUserBlockedUseCase.execute(endOfBlockDate, attempts).onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    updateUserBlockedState.postValue(
                        UpdateUserBlockedState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    updateUserBlockedState.postValue(
                        UpdateUserBlockedState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    updateUserBlockedState.postValue(
                        UpdateUserBlockedState(
                            isLoading = false
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * Stores a new attempt count without changing the end-of-block date. Like updateUserBlocked,
     * its Success state carries no data beyond isLoading = false.
     */
    fun updateUserTries(attempts: Int) {
        updateUserTriesUseCase(attempts).onEach { dataState ->
            when (dataState) {
                is ResourceV2.Loading -> {
                    updateUserTriesState.postValue(
                        UpdateUserTriesState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Error -> {
                    updateUserTriesState.postValue(
                        UpdateUserTriesState(
                            isLoading = false,
                            error = dataState.message
                        )
                    )
                }
                is ResourceV2.Success -> {
                    updateUserTriesState.postValue(
                        UpdateUserTriesState(
                            isLoading = false
                        )
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

}
