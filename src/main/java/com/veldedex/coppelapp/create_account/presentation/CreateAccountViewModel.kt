/*
 * Exposes three independent request flows to the UI: checking whether reCAPTCHA is switched on,
 * fetching a reCAPTCHA token, and creating an account. Each public call collects its use case's
 * flow in viewModelScope and turns each Loading, Success or Error resource into a fresh state
 * object. That object is posted to the flow's own MutableLiveData, and the screen observes the
 * read-only LiveData getters. The view model does not chain these steps, so the order of calls
 * (for example flag check, then token, then account creation) is left to the caller. Collection
 * stops when the view model is cleared.
 */
package com.veldedex.coppelapp.create_account.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.presentation.captcha.ReCaptchaTokenDataState
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.create_account.data.remote.request.CreateAccountRequest
import com.veldedex.coppelapp.create_account.domain.analytics.CreateAccountAnalytics
import com.veldedex.coppelapp.create_account.domain.use_case.CreateAccountUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CreateAccountViewModel @Inject constructor(
    private val createAccountUseCase: CreateAccountUseCase,
    private val getReCaptchaTokenUseCase: GetReCaptchaTokenUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    private val createAccountAnalytics: CreateAccountAnalytics
) : ViewModel() {


    /**
     * postValue lets these be written from background threads, but the value is applied on the
     * main thread later. If several posts arrive quickly, observers may see only the last one.
     */
    private val _createAccountLiveData = MutableLiveData<CreateAccountState>()
    private val _getReCaptchaTokenDataLiveData = MutableLiveData<ReCaptchaTokenDataState>()
    private val _isRecaptchaEnabled = MutableLiveData<IsFunctionActiveState>()

    /**
     * Forwards straight to the analytics object's captchaErrorAnalytics function value and changes
     * no state here.
     */
    fun captchaErrorAnalytics(navRoute: String, eventType: String) {
        createAccountAnalytics.captchaErrorAnalytics.invoke(navRoute, eventType)
    }

    fun checkRecaptchaFunctionEnabled(functionality: String) {
        checkFunctionalityUseCase.invoke(functionality).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _isRecaptchaEnabled.postValue(IsFunctionActiveState(isLoading = true))
                }

                is Resource.Success -> {
                    _isRecaptchaEnabled.postValue(IsFunctionActiveState(isLoading = false, isFunctionActive = result.data))
                }

                is Resource.Error -> {
                    // On error, only the message is set; the other fields keep
                    // IsFunctionActiveState's defaults.
                    _isRecaptchaEnabled.postValue(IsFunctionActiveState(isLoading = false, error = result.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts a new collection. Calling it twice runs two requests whose states post to
     * the same LiveData in whatever order they arrive.
     */
    fun createMailAccount(body: CreateAccountRequest) {
        createAccountUseCase.invoke(body).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // Each state is a new object, so a Success does not carry over an earlier
                    // error, and an Error does not carry over an earlier account.
                    _createAccountLiveData.postValue(CreateAccountState(isLoading = true))
                }

                is Resource.Success -> {
                    _createAccountLiveData.postValue(CreateAccountState(isLoading = false, createAccount = result.data))
                }

                is Resource.Error -> {
                    _createAccountLiveData.postValue(CreateAccountState(isLoading = false, error = result.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    val createAccountLiveData: LiveData<CreateAccountState>
        get() = _createAccountLiveData

    val getReCaptchaTokenLiveData: LiveData<ReCaptchaTokenDataState>
        get() = _getReCaptchaTokenDataLiveData

    fun getReCaptchaTokenData() {
        getReCaptchaTokenUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getReCaptchaTokenDataLiveData.postValue(ReCaptchaTokenDataState(isLoading = true))
                }

                is Resource.Success -> {
                    _getReCaptchaTokenDataLiveData.postValue(ReCaptchaTokenDataState(isLoading = false, reCaptchaToken = resource.data))
                }

                is Resource.Error -> {
                    _getReCaptchaTokenDataLiveData.postValue(ReCaptchaTokenDataState(isLoading = false, error = resource.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    val isRecaptchaLiveData: LiveData<IsFunctionActiveState>
        get() = _isRecaptchaEnabled
}
