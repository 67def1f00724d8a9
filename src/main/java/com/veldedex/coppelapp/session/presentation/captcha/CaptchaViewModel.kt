/*
 * Runs the password-recovery request, with an optional reCAPTCHA token in front, chosen by the
 * remote flag "isRecaptchaRecoverPasswordEnabled". checkCaptchaState is the entry point. It reads
 * the flag, then either fetches a captcha token through recoveryPassRecaptcha or calls recovery
 * directly. Every path ends in callRecoveryPassword, whose loading, success and error states are
 * posted to recoveryPasswordLiveData. The same request object is changed along the way (token and
 * source), so its fields show the last path taken.
 */
package com.veldedex.coppelapp.session.presentation.captcha

import lifecycle.SingleLiveEvent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.presentation.captcha.ReCaptchaTokenDataState
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.session.data.remote.request.PasswordRecoveryRequest
import com.veldedex.coppelapp.session.domain.analytics.SessionAnalytics
import com.veldedex.coppelapp.session.domain.use_case.PasswordRecoveryUseCase
import com.veldedex.coppelapp.session.presentation.RecoveryPasswordState

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import javax.inject.Inject

@HiltViewModel
class CaptchaViewModel @Inject constructor(
    private val passwordRecoveryUseCase: PasswordRecoveryUseCase,
    private val captchaUseCase: GetReCaptchaTokenUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    private val sessionAnalytics: SessionAnalytics
) : ViewModel() {

    /**
     * Mutable event source; the UI sees it only through the read-only recoveryPasswordLiveData.
     */
    private val _recoveryPasswordLiveData: SingleLiveEvent<RecoveryPasswordState> = SingleLiveEvent()
    val recoveryPasswordLiveData: LiveData<RecoveryPasswordState>
        get() = _recoveryPasswordLiveData

    private val _getReCaptchaTokenDataLiveData: SingleLiveEvent<ReCaptchaTokenDataState> = SingleLiveEvent()

    private val _isRecaptchaEnabled: SingleLiveEvent<IsFunctionActiveState> = SingleLiveEvent()

    /**
     * Maps each Resource emission to a RecoveryPasswordState; errors are wrapped as a Throwable
     * carrying only the message. The flow runs in viewModelScope, so collection stops when the
     * ViewModel is cleared.
     */
    private fun callRecoveryPassword(request: PasswordRecoveryRequest) {
        passwordRecoveryUseCase(request).onEach {
            when (it) {
                is Resource.Loading -> {
                    _recoveryPasswordLiveData.postValue(
                        RecoveryPasswordState(isLoading = true)
                    )
                }
                is Resource.Success -> _recoveryPasswordLiveData.postValue(
                    RecoveryPasswordState(isLoading = false, recoveryPassword = it.data)
                )
                is Resource.Error -> _recoveryPasswordLiveData.postValue(
                    RecoveryPasswordState(isLoading = false, error = Throwable(it.message))
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * When a token arrives, it copies the token and a source string onto the request. The source
     * is "Android" with Play Services and "android" without. A captcha error still sends the
     * recovery request, with the token fields left as they were.
     */
    private fun recoveryPassRecaptcha(request: PasswordRecoveryRequest) {
        captchaUseCase().onEach {
            when (it) {
                is Resource.Loading -> {
                    _getReCaptchaTokenDataLiveData.postValue(
                        ReCaptchaTokenDataState(isLoading = true)
                    )
                }
                is Resource.Success -> {
                    it.data?.let { token ->
                        request.token = token.token
                        request.source = if (token.isGooglePlayServicesAvailable)
                            "Android"
                        else
                            "android"
                    }
                    // Reached even when the success data is null, in which case the request goes
                    // out without captcha fields being set here.
                    callRecoveryPassword(request)
                }
                is Resource.Error ->  callRecoveryPassword(request)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Public entry: a true flag routes through the captcha fetch, and false or a flag error sends
     * recovery without captcha. A success with null data triggers no recovery call.
     */
    fun checkCaptchaState(body: PasswordRecoveryRequest) {
        checkFunctionalityUseCase(
            "isRecaptchaRecoverPasswordEnabled"
        ).onEach {
            when (it) {
                is Resource.Loading -> {
                    _isRecaptchaEnabled.postValue(
                        IsFunctionActiveState(isLoading = true)
                    )
                }
                is Resource.Success -> {
                    it.data?.let { isCaptchaActive ->
                        if (isCaptchaActive) {
                            recoveryPassRecaptcha(body)
                        } else {
                            // Nulls both fields so values left over from an earlier captcha
                            // attempt on this same request object are not sent.
                            body.token = null
                            body.source = null
                            callRecoveryPassword(body)
                        }
                    }
                }
                is Resource.Error -> {
                    // A failure to read the flag is treated like a disabled captcha, so recovery
                    // still proceeds.
                    body.token = null
                    body.source = null
                    callRecoveryPassword(body)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Forwards the route and event type unchanged to the session analytics captcha-error event.
     */
    fun passRecoveryCaptchaErrorAnalytics(navRoute: String, eventType: String) {
        sessionAnalytics.captchaErrorAnalytics(
            navRoute,
            eventType
        )
    }
}
