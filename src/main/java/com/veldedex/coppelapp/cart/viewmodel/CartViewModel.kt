/*
 * Adds a product to the cart through the repository and reports the outcome through a single-event
 * LiveData. The first entry of the response's errors list is read when present; otherwise the
 * cart's own errorCode and userMessage are used. When the error looks like a session problem, the
 * ViewModel logs in again, picking guest or regular login from a stored flag. It saves the new
 * token in preferences and then repeats the add-to-cart call, for at most two login-and-retry
 * rounds. Any other error becomes an exception carrying the error code.
 */
package com.veldedex.coppelapp.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.cart.model.CartRepositoryImpl
import com.veldedex.coppelapp.cart.model.response.AddToCartResponse
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.product.model.ProductCart
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import lifecycle.SingleLiveEvent

class CartViewModel : ViewModel() {

    private val cartRepositoryImpl = CartRepositoryImpl()

    /**
     * Only this class posts to the event; observers use the read-only addToCartLiveData.
     */
    private val _addToCartLiveData: SingleLiveEvent<Result<AddToCartResponse>> =
        SingleLiveEvent()
    val addToCartLiveData: LiveData<Result<AddToCartResponse>>
        get() = _addToCartLiveData

    /**
     * Each round logs in first, so the retried call runs after the new token is stored; a login
     * error ends the round and starts the next one.
     */
    private suspend fun addToCartAndRetry(productCart: ProductCart): AddToCartResponse {
        var maxRetries = 2
        var lastErrorMessage: String? = ""

        for (i in 1..maxRetries) {
            val (isSuccess, errorMessage) = performLoginAndReturnResult()
            if (isSuccess) {
                val retryResponse = cartRepositoryImpl.callAddToCart(productCart)
                // A non-empty errors list takes precedence over the cart's top-level errorCode and
                // userMessage.
                val (retryErrorCode, retryErrorMessage) = retryResponse.data.response.errors.let { errorsList ->
                    if (!errorsList.isNullOrEmpty()) {
                        // @desarrollo: se obtiene el primer error de la lista
                        val firstError = errorsList[0]
                        firstError.errorCode to firstError.errorMessage
                    } else {
                        retryResponse.data.response.errorCode to retryResponse.data.response.userMessage
                    }
                }
                lastErrorMessage = retryErrorMessage

                // An empty code means success; a code that is not a login error stops the retries
                // at once.
                if (retryErrorCode.isEmpty()) {
                    return retryResponse
                } else if (!isLoginError(retryErrorCode, retryErrorMessage)) {
                    throw Exception(retryErrorCode)
                }
            }
            else if (errorMessage.isNotEmpty()) {
                throw Exception(errorMessage)
            }
        }

        // Reached after two login-error rounds, for example "-6" twice, and it throws the last
        // error message.
        throw Exception(lastErrorMessage)
    }

    private fun isLoginError(errorCode: String, errorMessage: String?): Boolean {
        // For example, the message "Invalid Token" lowercases to "invalid token" and counts as a
        // login error.
        return errorCode == "-6" ||
            (!errorMessage.isNullOrBlank() && errorMessage.lowercase().contains("token"))
    }

    private suspend fun performLoginAndReturnResult(): Pair<Boolean, String> {
        var isSuccess = false
        var errorMessage = ""

        if (Helpers.getPrefeBool("bInvitado", false)) {
            val loginDto = cartRepositoryImpl.callLoginGuestV2(LoginGuestRequest())
            // The guest login counts as failed if either field is non-blank, but only errorCode is
            // returned.
            if (loginDto.errorCode.isNotBlank() || loginDto.userMessage.isNotBlank()) {
                errorMessage = loginDto.errorCode
            } else {
                Helpers.setPrefe("token_inicio_sesion", loginDto.token)
                isSuccess = true
            }
        } else {
            val loginDto = cartRepositoryImpl.callLoginV2()
            // Regular login reports a numeric errorCode, and only 0 counts as success.
            if (loginDto.errorCode == 0) {
                Helpers.setPrefe("token_inicio_sesion", loginDto.token)
                isSuccess = true
            } else {
                errorMessage = loginDto.errorCode.toString()
            }
        }

        return Pair(isSuccess, errorMessage)
    }

    fun callAddToCart(productCart: ProductCart): Job {
        // The value of the when, or its exception, is the block's outcome, handed to the commons
        // launch helper together with the event.
        return viewModelScope.launch(_addToCartLiveData, Dispatchers.IO) {
            val res = cartRepositoryImpl.callAddToCart(productCart)

            val (errorCode, erroMessage) = res.data.response.errors.let { errorsList ->
                if (!errorsList.isNullOrEmpty()) {
                    // @desarrollo: se obtiene el primer error de la lista
                    val firstError = errorsList[0]
                    firstError.errorCode to firstError.errorMessage
                } else {
                    res.data.response.errorCode to res.data.response.userMessage
                }
            }

            when {
                // A blank or null code returns the first response unchanged, with no login
                // attempt.
                errorCode.isNullOrBlank() -> res
                isLoginError(
                    errorCode = errorCode,
                    errorMessage = erroMessage
                ) -> addToCartAndRetry(productCart)
                else -> throw Exception(errorCode)
            }
        }
    }
}
