/*
 * Runs the sign-in, guest sign-in, logout and warning-mail flows for the session screens, and
 * forwards analytics calls. Each action calls a use case that returns a Flow, collects it in
 * viewModelScope, and turns Loading, Success and Error results into state objects posted to
 * LiveData that observers read. Password login is a chain: callLoginRecaptcha reads a feature
 * flag, then getRecaptchaToken may fill the token and source on the request, then callLogin sends
 * it, and a successful login also starts fetchCustomerZenvoto. A successful warningMail starts
 * saveDevice in the same way.
 */
package com.veldedex.coppelapp.session.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.core.domain.appsflyer.model.LogInAppsFlyerModel
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.presentation.captcha.ReCaptchaTokenDataState
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.remote.request.SaveDeviceRequest
import com.veldedex.coppelapp.session.data.remote.request.WarningMailRequest
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase
import com.veldedex.coppelapp.session.domain.use_case.LogOutUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginGuestUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import com.veldedex.coppelapp.session.domain.use_case.SaveDeviceUseCase
import com.veldedex.coppelapp.session.domain.use_case.WarningMailUseCase
import com.veldedex.coppelapp.session.presentation.warning_mail.SaveDeviceState
import com.veldedex.coppelapp.session.presentation.warning_mail.WarningMailState
import com.veldedex.coppelapp.user_profile.domain.analytics.RecoveryPasswordAnalytics
import com.veldedex.coppelapp.user_profile.domain.analytics.ScreenViewAnalytics
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent

/**
 * The session use cases and analytics helpers are passed in through the constructor;
 * sessionAnalytics is public, while the rest are only reached through this class's methods.
 */
class SessionViewModel @Inject constructor(
    private val callCustomerZenvotoUseCase: CallCustomerZenvotoUseCase,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogOutUseCase,
    private val loginGuestUseCase: LoginGuestUseCase,
    private val getReCaptchaTokenUseCase: GetReCaptchaTokenUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    val sessionAnalytics: SessionAnalytics,
    private val warningMailUseCase: WarningMailUseCase,
    private val saveDeviceUseCase: SaveDeviceUseCase,
    private val recoveryPasswordAnalytics: RecoveryPasswordAnalytics,
    private val screenViewAnalytics: ScreenViewAnalytics,
) : ViewModel() {
    /**
     * The mutable backing fields are private and posted to from coroutines; the read-only LiveData
     * getters near the end of the class expose them to the screens.
     */
    private val _loginLiveData = SingleLiveEvent<LoginState>()
    private val _logoutLiveData = SingleLiveEvent<LogoutState>()
    private val _loginGuestLiveData = SingleLiveEvent<LoginGuestState>()
    private val _getReCaptchaTokenDataLiveData = MutableLiveData<ReCaptchaTokenDataState>()
    private val _isRecaptchaEnabled = MutableLiveData<IsFunctionActiveState>()
    private val _warningMailLiveData = SingleLiveEvent<WarningMailState>()
    private val _saveDeviceLiveData = SingleLiveEvent<SaveDeviceState>()

    /**
     * Loading posts LoginState(true); Success and Error both post isLoading = false, and Error
     * also carries result.data and the message, so an observer can read the payload and the error
     * text together.
     */
    private fun callLogin(request: LoginRequest) {
        // The Job from launchIn is not kept, so every call starts its own collection, and two
        // overlapping logins both post into the same _loginLiveData.
        loginUseCase(request).onEach { result ->
            when (result) {
                is ResourceV2.Success -> {
                    // The Zenvoto lookup starts on its own and is not awaited, so its outcome
                    // never changes the login state posted below.
                    result.data?.let {
                        fetchCustomerZenvoto(it.email)
                    }
                    // If result.data is null, no Zenvoto lookup starts, but a non-loading state
                    // with null data is still posted.
                    _loginLiveData.postValue(LoginState(false, result.data))
                }

                is ResourceV2.Error -> _loginLiveData.postValue(
                    LoginState(
                        false,
                        result.data,
                        result.message
                    )
                )

                is ResourceV2.Loading -> _loginLiveData.postValue(LoginState(true))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Writes the token and source into the caller's request object, then starts callLogin. A
     * Success or an Error each starts a login. On Error, or on Success with null data, the request
     * goes out with whatever token and source it already held. Loading only posts to the token
     * state and does not start a login.
     */
    private fun getRecaptchaToken(request: LoginRequest) {
        getReCaptchaTokenUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    result.data?.let {
                        request.token = it.token
                        // The source value depends on whether Google Play services are available
                        request.source =
                            if (it.isGooglePlayServicesAvailable) {
                                "Android"
                            } else {
                                "android"
                            }
                    }
                    callLogin(request)
                }

                is Resource.Error -> {
                    callLogin(request)
                }

                is Resource.Loading -> {
                    _getReCaptchaTokenDataLiveData.postValue(ReCaptchaTokenDataState(true))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only warningMail calls this in the code shown. Its progress and errors are reported on
     * _saveDeviceLiveData and not on the warning-mail state.
     */
    private fun saveDevice(request: SaveDeviceRequest) {
        saveDeviceUseCase(request).onEach { result ->
            when (result) {
                is ResourceV2.Success -> {
                    _saveDeviceLiveData.postValue(SaveDeviceState(false))
                }

                is ResourceV2.Error -> _saveDeviceLiveData.postValue(
                    SaveDeviceState(
                        false,
                        result.message
                    )
                )

                is ResourceV2.Loading -> _saveDeviceLiveData.postValue(SaveDeviceState(true))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Passes the model straight to sessionAnalytics, with no check and no state change.
     */
    fun callLogInAppsFlyer(logInAppsFlyerModel: LogInAppsFlyerModel) {
        sessionAnalytics.logInAppsflyerEvents(logInAppsFlyerModel)
    }

    /**
     * On Error, only the message string is wrapped in a new Throwable, so observers get the text
     * but not the original exception or its type.
     */
    fun callLoginGuest(body: LoginGuestRequest) {
        loginGuestUseCase(body = body).onEach { result ->
            when (result) {
                is Resource.Success ->
                    _loginGuestLiveData.postValue(
                        LoginGuestState(
                            isLoading = false,
                            loginGuestDto = result.data
                        )
                    )

                is Resource.Error -> _loginGuestLiveData.postValue(
                    LoginGuestState(
                        isLoading = false,
                        error = Throwable(result.message)
                    )
                )

                is Resource.Loading -> _loginGuestLiveData.postValue(LoginGuestState(true))
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This is the entry point for password login. A true flag goes through getRecaptchaToken, and
     * a false flag or a flag-lookup Error logs in without a captcha. A Success whose data is null
     * matches neither branch, so no login starts from it.
     */
    fun callLoginRecaptcha(loginRequest: LoginRequest) {
        checkFunctionalityUseCase("isRecaptchaLoginEnabled").onEach { result ->
            when (result) {
                is Resource.Success -> {
                    result.data?.let { isEnable ->
                        if (isEnable) {
                            getRecaptchaToken(loginRequest)
                        } else {
                            // The token and source are cleared here because getRecaptchaToken
                            // writes into this same object. A request reused from an earlier
                            // captcha attempt would otherwise keep sending the old token.
                            loginRequest.apply {
                                token = null
                                source = null
                            }
                            callLogin(loginRequest)
                        }
                    }
                }

                is Resource.Error -> {
                    loginRequest.apply {
                        token = null
                        source = null
                    }
                    callLogin(loginRequest)
                }

                is Resource.Loading -> {
                    // Flag Loading is reported only on _isRecaptchaEnabled, and the login state
                    // stays as it was until callLogin posts.
                    _isRecaptchaEnabled.postValue(IsFunctionActiveState(true))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Logout follows the same pattern as guest login. Error turns the message into a new
     * Throwable, and Success passes the returned data as logoutDto.
     */
    fun callLogout() {
        logoutUseCase().onEach { result ->
            when (result) {
                is Resource.Success ->
                    _logoutLiveData.postValue(
                        LogoutState(
                            isLoading = false,
                            logoutDto = result.data
                        )
                    )

                is Resource.Error -> _logoutLiveData.postValue(
                    LogoutState(
                        isLoading = false,
                        error = Throwable(result.message)
                    )
                )

                is Resource.Loading -> _logoutLiveData.postValue(LogoutState(true))
            }
        }.launchIn(viewModelScope)
    }

    fun captchaErrorAnalytics(navRoute: String, eventType: String) {
        sessionAnalytics.captchaErrorAnalytics(navRoute, eventType)
    }

    /**
     * All four values are passed on as strings, so responseTime must already be formatted by the
     * caller.
     */
    fun errorLoginAnalytics(
        navRoute: String,
        errorId: String,
        errorMessage: String,
        responseTime: String,
    ) {
        sessionAnalytics.errorLoginAnalytics(navRoute, errorId, errorMessage, responseTime)
    }

    /**
     * The flow is launched with no onEach, so its emissions are ignored here. Only the use case's
     * own effects matter, and a failure never reaches any LiveData in this class.
     */
    fun fetchCustomerZenvoto(email: String) {
        callCustomerZenvotoUseCase(CustomerZenvotoRequest(mail = email)).launchIn(viewModelScope)
    }

    /**
     * These getters widen the private fields to the read-only LiveData type, so screens can
     * observe the states but cannot post to them.
     */
    val loginGuestLiveData: LiveData<LoginGuestState>
        get() = _loginGuestLiveData

    val loginLiveData: LiveData<LoginState>
        get() = _loginLiveData

    val logoutLiveData: LiveData<LogoutState>
        get() = _logoutLiveData

    val saveDeviceLiveData: LiveData<SaveDeviceState>
        get() = _saveDeviceLiveData

    val warningMailLiveData: LiveData<WarningMailState>
        get() = _warningMailLiveData

    fun loginAnalytics(navRoute: String, interactionName: String) {
        sessionAnalytics.loginAnalytics(navRoute, interactionName)
    }

    /**
     * Both extras default to null, so callers that have only a route and an event type can leave
     * them out.
     */
    fun recoveryPasswordAnalytics(
        navRoute: String,
        navEventType: String,
        firstExtra: String? = null,
        secondExtra: String? = null
    ) {
        recoveryPasswordAnalytics.invoke(navRoute, navEventType, firstExtra, secondExtra)
    }

    /**
     * Calls the ScreenViewAnalytics instance as a function, passing the screen name and class
     * unchanged.
     */
    fun screenAnalytics(screenName: String, screenClass: String) {
        screenViewAnalytics(screenName, screenClass)
    }

    /**
     * On Success, saveDevice is started before the warning-mail state is posted, but the state
     * does not wait for the device save. The two results arrive independently on their own
     * LiveData.
     */
    fun warningMail(body: WarningMailRequest) {
        warningMailUseCase(body).onEach { result ->
            when (result) {
                is ResourceV2.Success -> {
                    saveDevice(getSaveDeviceRequest())
                    _warningMailLiveData.postValue(WarningMailState(false))
                }

                is ResourceV2.Error -> _warningMailLiveData.postValue(
                    WarningMailState(
                        false,
                        result.message
                    )
                )

                is ResourceV2.Loading -> _warningMailLiveData.postValue(WarningMailState(true))
            }
        }.launchIn(viewModelScope)
    }
}
