/*
 * Turns each value of a JSON object reply into a Slider and appends it to the caller's list in
 * keySet order. It then publishes the list on repository.sliders, or an ErrorResponse on
 * errorSliders.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SlidersCallback(
    private val slidersList: ArrayList<Slider>,
    private val repository: HomeRepositoryImpl
    ) : Callback<JsonElement> {
    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        repository.errorSliders.value = ErrorResponse(t.message.orEmpty())
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        // A body that is not an object publishes nothing, whereas the array-based callbacks report
        // that case as an error.
        response.body()?.let { body ->
            if (body.isJsonObject) {
                body.asJsonObject.keySet().forEach { key ->
                    slidersList.add(Helpers.gson.fromJson(body.asJsonObject.get(key), Slider::class.java))
                }

                if (slidersList.isNotEmpty())
                    repository.sliders.value = slidersList
                else
                    repository.errorSliders.value = ErrorResponse()
            }
        }
        // Covers non-2xx replies, whose body is null, with a default ErrorResponse.
        if (response.errorBody() != null) {
            repository.errorSliders.value = ErrorResponse()
        }
    }
}
