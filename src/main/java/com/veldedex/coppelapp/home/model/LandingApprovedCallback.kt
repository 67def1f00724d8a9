/*
 * Retrofit callback that copies the non-empty strings of a JSON array reply into the caller's list
 * and publishes that list on repository.landingsApproved. A transport failure, a non-array body or
 * an array with no usable strings instead publishes an ErrorResponse on errorLandingApproved.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LandingApprovedCallback(
    private val landings: ArrayList<String>,
    private val repository: HomeRepositoryImpl
) : Callback<JsonElement> {
    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        repository.errorLandingApproved.value = ErrorResponse(
            t.localizedMessage.orEmpty()
        )
    }

    override fun onResponse(
        call: Call<JsonElement>,
        response: Response<JsonElement>
    ) {
        // A null body, which Retrofit gives for non-2xx replies, publishes neither event.
        response.body()?.let { body ->
            if (body.isJsonArray) {
                if (!body.isJsonNull) {
                    for (jsonLanding in body.asJsonArray) {
                        if (!jsonLanding.isJsonNull && jsonLanding.asString.isNotEmpty()) {
                            // The caller's list is added to in place and is not cleared first, so
                            // any entries it already held are published too.
                            landings.add(jsonLanding.asString)
                        }
                    }
                    // Example: ["a", null, ""] keeps only "a" and publishes a one-element list,
                    // while [null, ""] yields an error.
                    if (landings.isNotEmpty())
                        repository.landingsApproved.value = landings
                    else
                        repository.errorLandingApproved.value = ErrorResponse()
                }else
                    repository.errorLandingApproved.value = ErrorResponse()
            }else
                repository.errorLandingApproved.value = ErrorResponse()
        }
    }
}
