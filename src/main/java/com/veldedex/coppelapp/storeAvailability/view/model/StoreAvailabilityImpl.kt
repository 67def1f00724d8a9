/*
 * Fetches store availability from the remote API and posts the outcome to one of two single-fire
 * events: a parsed StoreAvailability on success, or a DataError otherwise. getStoreAvailability
 * enqueues an asynchronous Retrofit call and returns nothing. Its callback wraps the body in
 * ApiBody, then reads ApiMeta for the status and ApiResponse for the payload. Callers must observe
 * the events returned by getStoresAvailables and getError, because those events are the only way
 * results come back.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

import android.util.Log
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiMeta
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.google.gson.JsonObject
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreAvailabilityImpl: StoreAvailabilityRepository {
    private val apiAdapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
    /**
     * This holds successful results only. Failures of every kind go to dataError, so a caller
     * needs both events to learn how a request ended.
     */
    private val storesAvailables = SingleLiveEvent<StoreAvailability>()
    private val dataError = SingleLiveEvent<DataError>()

    override fun getStoreAvailability(dataStoreAvailability: DataStoreAvailability) {
        apiAdapter.getVeldedexClientService(Application.getInstance().applicationContext, "")
                .getStoreAvailability(dataStoreAvailability)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e("Error", t.localizedMessage ?: "")
                        t.printStackTrace()
                        // A transport or conversion failure posts code "-2", the same code as the
                        // generic server-side failures below. The message falls back to "Error"
                        // when the throwable has none.
                        dataError.value = DataError("getStoreAvailability", t.message ?: "Error", "-2")
                    }

                    override fun onResponse(call: Call<JsonObject>,
                                            response: Response<JsonObject>
                    ) {
                        // A null body posts a generic "Error"/"-2" to the error event.
                        if (response.body() != null) {
                            response.body()?.let {
                                val apiBodyResponse = ApiBody(it)
                                val apiMeta = ApiMeta(apiBodyResponse.meta)
                                val apiResponse = ApiResponse(apiBodyResponse.data)

                                // contentEquals is case-sensitive, so only the exact string
                                // "SUCCESS" counts. "success" or any other status takes the error
                                // branch.
                                if (apiMeta.status.contentEquals("SUCCESS")) {
                                    // StoreAvailability swallows its own parse errors and yields
                                    // an empty list instead. So a SUCCESS status with unusable
                                    // data still posts a result here, not an error.
                                    val storeAvailability = StoreAvailability(apiResponse.response)
                                    storesAvailables.value = storeAvailability

                                } else {
                                    // The server's message and code are used only when both keys
                                    // are present. If either one is missing, the generic
                                    // "Error"/"-2" pair is posted.
                                    if (apiResponse.response.has("userMessage")
                                            && apiResponse.response.has("errorCode")) {
                                        dataError.value = DataError(
                                                "getStoreAvailability",
                                                apiResponse.response.get("userMessage").asString,
                                                apiResponse.response.get("errorCode").asString)
                                    } else {
                                        dataError.value = DataError(
                                                "getStoreAvailability",
                                                "Error",
                                                "-2")
                                    }
                                }
                            }
                        } else {
                            dataError.value = DataError(
                                    "getStoreAvailability",
                                    "Error",
                                    "-2")
                        }
                    }
                })

    }

    /**
     * Returns the same event instance on every call. Observers can attach once and receive the
     * results of every later request made through this repository.
     */
    override fun getStoresAvailables(): SingleLiveEvent<StoreAvailability> {
        return storesAvailables
    }

    override fun getError(): SingleLiveEvent<DataError> {
        return dataError
    }
}
