/*
 * Runs a login that can carry a reCAPTCHA token, and a remote feature flag picks the path.
 * callLoginRecaptcha reads the flag. When the flag is on, getRecaptchaToken fetches a token and
 * writes it, with a platform source, into the caller's LoginRequest. Otherwise
 * setRequestOnReCaptchaFailure clears both fields. Both paths end in callLogin, which turns the
 * login flow into LoginState values posted to login and, on success, starts a Zenvoto customer
 * request. Each step launches its own flow in viewModelScope, and the same LoginRequest object is
 * shared and changed along the way.
 */
package com.veldedex.coppelapp.core.presentation.captcha

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.session.data.remote.request.CustomerZenvotoRequest
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.domain.use_case.CallCustomerZenvotoUseCase
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import com.veldedex.coppelapp.session.presentation.LoginState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import javax.inject.Inject

/**
 * Every flow started here is bound to viewModelScope, so it stops when the ViewModel is cleared.
 */
class LoginViewModel @Inject constructor(
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    private val getReCaptchaTokenUseCase: GetReCaptchaTokenUseCase,
    private val callCustomerZenvotoUseCase: CallCustomerZenvotoUseCase,
    private val loginUseCase: LoginUseCase
): ViewModel() {

    /**
     * Only callLogin writes to this, and login exposes the same object as read-only LiveData.
     */
    private val _login = SingleLiveEvent<LoginState>()
    val login: LiveData<LoginState> = _login
    /**
     * This field and _getReCaptchaToken below receive only loading states: their Success and Error
     * branches do not post to them, and neither field is exposed.
     */
    private val _isRecaptchaEnabled = MutableLiveData<IsFunctionActiveState>()
    private val _getReCaptchaToken = MutableLiveData<ReCaptchaTokenDataState>()
    val apiLogin = MutableLiveData<String>()

    private fun callLogin(request: LoginRequest) {
        // Each call starts a new collection, and postValue lets states be posted from any thread.
        loginUseCase(request).onEach { resourceV2 ->
            when (resourceV2) {
                is ResourceV2.Loading -> {
                    _login.postValue(
                        LoginState(isLoading = true)
                    )
                }
                is ResourceV2.Success -> {
                    // The Zenvoto call starts before the success state is posted and runs on its
                    // own. Its result is never read, and it is skipped when data is null.
                    resourceV2.data?.let {
                        fetchCustomerZenvoto(it.email)
                    }
                    _login.postValue(
                        LoginState(
                            isLoading = false,
                            user = resourceV2.data
                        )
                    )
                }
                is ResourceV2.Error -> {
                    _login.postValue(
                        LoginState(
                            isLoading = false,
                            error = resourceV2.message
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun fetchCustomerZenvoto(email: String) {
        val customerZenvotoRequest = CustomerZenvotoRequest(email)
        // launchIn collects the flow in viewModelScope, and nothing it emits is mapped or posted.
        callCustomerZenvotoUseCase(customerZenvotoRequest).launchIn(viewModelScope)
    }

    private fun getRecaptchaToken(request: LoginRequest) {
        getReCaptchaTokenUseCase().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getReCaptchaToken.postValue(
                        ReCaptchaTokenDataState(isLoading = true)
                    )
                }
                is Resource.Success -> {
                    // If data is null, the request keeps whatever token and source it arrived
                    // with, and the login still runs.
                    resource.data?.let {
                        request.token = it.token
                        // Example: isGooglePlayServicesAvailable true gives the source "Android",
                        // and false gives "android".
                        request.source = if (it.isGooglePlayServicesAvailable)
                            CaptchaConstants.PLATFORM_GOOGLE_SERVICES_VALUE
                        else
                            CaptchaConstants.PLATFORM_WITHOUT_GOOGLE_SERVICES_VALUE
                    }
                    callLogin(request)
                }
                is Resource.Error -> {
                    // Log in without a token when reCAPTCHA fails
                    callLogin(request)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Used when the flag is off or cannot be read. Resetting both fields keeps an earlier token
     * from being sent. The reCAPTCHA Error branch above calls callLogin without this reset.
     */
    private fun setRequestOnReCaptchaFailure(request: LoginRequest) {
        request.token = null
        request.source = null
        callLogin(request)
    }

    fun callLoginRecaptcha(loginRequest: LoginRequest) {
        checkFunctionalityUseCase(
            CaptchaConstants.PARAM_RECAPTCHA_LOGIN_ENABLED
        ).onEach { resourceV2 ->
            when (resourceV2) {
                is Resource.Loading -> {
                    _isRecaptchaEnabled.postValue(
                        IsFunctionActiveState(isLoading = true)
                    )
                }
                is Resource.Success -> {
                    // If the flag result carries null data, neither branch runs and no login
                    // request is made.
                    resourceV2.data?.let {
                        if (it) {
                            getRecaptchaToken(loginRequest)
                        } else {
                            setRequestOnReCaptchaFailure(loginRequest)
                        }
                    }
                }
                is Resource.Error -> {
                    setRequestOnReCaptchaFailure(loginRequest)
                }
            }
        }.launchIn(viewModelScope)
    }
}
