/*
 * Turns a store-list response into either stores or an error. The payload is checked for the key
 * given as errorCodeKey: if the key is present, the payload becomes an ApiError reported through
 * repository.dataError; otherwise it becomes a Stores object published to repository.stores.
 * Network failures and null bodies also set dataError.
 */
package com.veldedex.coppelapp.checkout.model

import android.util.Log
import com.veldedex.coppelapp.checkout.model.store.Stores
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiError
import com.veldedex.coppelapp.retrofit.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoresCallback(
        private val errorCodeKey: String,
        private val repository: CheckoutRepositoryImpl,
        private val errorMethod: String
) : Callback<ApiBody> {
    override fun onFailure(call: Call<ApiBody>, t: Throwable) {
        // The failure is logged under the tag "Error" before it is published.
        Log.e("Error", t.localizedMessage.orEmpty())
        t.printStackTrace()
        repository.dataError.value = DataError(errorMethod, t.message ?: Constants.ERROR_MESSAGE, "apiError.errorCode")
    }

    override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
        if (response.body() != null) {
            response.body()?.let {
                ApiResponse(it.data).response.let { response ->
                    if (response.has(errorCodeKey)) {
                        ApiError(response).let { apiError ->
                            repository.dataError.value = DataError(errorMethod, apiError.userMessage, apiError.errorCode)
                        }
                    } else {
                        Stores(response).let { stores ->
                            repository.stores.value = stores
                        }
                    }
                }
            }
        } else {
            // Retrofit gives a null body for non-2xx responses, so those fall back to
            // ERROR_MESSAGE.
            repository.dataError.value = DataError(errorMethod, Constants.ERROR_MESSAGE, "apiError.errorCode")
        }
    }
}
