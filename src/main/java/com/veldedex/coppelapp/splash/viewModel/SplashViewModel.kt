/*
 * Gives the splash screen its data as LiveData. The version check and the dictionary fetch run on
 * Dispatchers.IO through the project's launch extension, which is given the MutableLiveData it
 * targets. Geolocation is passed on to SplashObservable. fetchAllowedVersion starts the Firebase
 * token step, which runs in its own coroutine, and calls the repository without waiting for it.
 */
package com.veldedex.coppelapp.splash.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebaseAuthUseCase
import com.veldedex.coppelapp.home.model.response.GeolocationData
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.session.domain.use_case.GetTokenFirebaseUseCase
import com.veldedex.coppelapp.session.data.remote.request.GetTokenFirebaseRequest
import com.veldedex.coppelapp.splash.model.DictionaryData
import com.veldedex.coppelapp.splash.model.SplashObservable
import com.veldedex.coppelapp.splash.model.SplashRepository
import com.veldedex.coppelapp.splash.model.SplashRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.SingleLiveEvent
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val firebaseAuthUseCase : GetTokenFirebaseUseCase,
    private val firebaseAuth : GetFirebaseAuthUseCase
) : ViewModel() {

    /**
     * Built here rather than injected, so every instance uses SplashRepositoryImpl.
     */
    private var splashRepository: SplashRepository = SplashRepositoryImpl()

    private val _dictionaryLiveData = MutableLiveData<com.veldedex.coppelapp.commons.Result<DictionaryData>>()
    private val _allowedVersionLiveData = MutableLiveData<com.veldedex.coppelapp.commons.Result<Boolean>>()
    private val _errorVersionLiveData = MutableLiveData<com.veldedex.coppelapp.commons.Result<ErrorResponse>>()

    private val splashObservable = SplashObservable()

    val dictionaryLiveData: LiveData<com.veldedex.coppelapp.commons.Result<DictionaryData>>
        get() = _dictionaryLiveData

    val allowedVersionLiveData: LiveData<com.veldedex.coppelapp.commons.Result<Boolean>>
        get() = _allowedVersionLiveData

    /**
     * Reads SplashObservable's event on each access; callGeolocation is what makes it emit.
     */
    val geolocation : SingleLiveEvent<GeolocationData>
        get() = splashObservable.getGeolocation()

    fun callGeolocation() {
        splashObservable.callGeolocation()
    }

    fun fetchAllowedVersion(appVersion: String) {
        viewModelScope.launch(_allowedVersionLiveData, Dispatchers.IO){
            // Returns at once after launching a separate coroutine, so the repository call below
            // does not wait for the token.
            firebaseCallAllowedVersion()
            splashRepository.callAllowedVersion(appVersion)
        }
    }

    fun fetchDictionary() {
        viewModelScope.launch(_dictionaryLiveData, Dispatchers.IO) {
            splashRepository
                .callDictionary()
                .run {
                    // A non-blank errorCode becomes an Exception whose message is the code and
                    // whose cause carries userMessage.
                    if (!errorCode.isBlank()){
                        throw Exception(errorCode, Throwable(userMessage))
                    }
                    else {
                        // A response equal to a freshly built DictionaryData() is treated as an
                        // empty body and also thrown.
                        if(this .equals(DictionaryData())){
                            throw Exception("Error: Empty body request")
                        }
                        else{
                            return@run this
                        }
                    }
                }

        }
    }

    fun firebaseCallAllowedVersion(){
        // Starts empty; if the flow emits nothing or data is null, the empty string is what gets
        // passed on.
        var token = ""
        // viewModelScope runs on the main dispatcher unless told otherwise, unlike the IO launches
        // above.
        viewModelScope.launch{
            val data = GetTokenFirebaseRequest("")
            // Each emission overwrites token, so the last one wins, and invoke below runs only
            // after the flow completes.
            firebaseAuthUseCase.invoke(data).collect{
                token = it.data?.token ?: ""
            }
            firebaseAuth.invoke(token)
        }
    }

}
