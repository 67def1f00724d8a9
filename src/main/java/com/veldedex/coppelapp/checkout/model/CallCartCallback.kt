/*
 * Handles the result of a cart request and publishes it through the repository's observable
 * values. When the body's meta status is SUCCESS, the raw body is saved to preferences and parsed
 * into a ResponseCart for repository.cart. Every other outcome sets repository.cartError, either
 * parsed from the body or as a default ErrorResponse.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.retrofit.Meta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * isGuest only decides what is written under the "getCart_cache" key.
 */
class CallCartCallback(
        private val isGuest: Boolean,
        private val repository: CheckoutRepositoryImpl
) : Callback<ApiBody> {
    override fun onFailure(call: Call<ApiBody>, t: Throwable) {
        repository.cartError.value = ErrorResponse()
        t.printStackTrace()
    }

    override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
        response.body()?.let { apiBody ->
            Helpers.gson.fromJson(apiBody.meta, Meta::class.java).let { meta ->
                if (meta.status == Constants.SUCCESS_STATUS) {
                    // The whole ApiBody, meta included, is stored as JSON, not just the parsed
                    // cart.
                    Helpers.setPrefe("getCart", Helpers.gson.toJson(apiBody))
                    if (isGuest) {
                        // Guests keep a second copy of the same JSON as the cart cache.
                        Helpers.setPrefe("getCart_cache", Helpers.gson.toJson(apiBody))
                    } else {
                        // For signed-in users the cache key holds "-1" instead of cart data.
                        Helpers.setPrefe("getCart_cache", "-1")
                    }
                    Helpers.gson.fromJson(ApiResponse(apiBody.data).response, ResponseCart::class.java).let {
                        repository.cart.value = it
                    }
                } else {
                    // With a non-success status the payload is read as an ErrorResponse, so its
                    // fields depend on what the server sent.
                    Helpers.gson.fromJson(ApiResponse(apiBody.data).response, ErrorResponse::class.java).let {
                        repository.cartError.value = it
                    }
                }
            }
        } ?: run {
            // Retrofit returns a null body for non-2xx responses, so those end here with a default
            // ErrorResponse.
            repository.cartError.value = ErrorResponse()
        }
    }

}
