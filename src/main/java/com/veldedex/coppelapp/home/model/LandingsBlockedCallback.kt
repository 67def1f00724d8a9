/*
 * Does for blocked landings what the approved-landings callback does for approved ones. Non-empty
 * array strings are appended to the caller's list and published on repository.landingsBlocked. A
 * failure, a non-array body or an empty result goes to errorLandingsBlocked.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LandingsBlockedCallback(
    private val promotionalList: ArrayList<String>,
    private val repository: HomeRepositoryImpl
): Callback<JsonElement> {
    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        repository.errorLandingsBlocked.value = ErrorResponse(t.localizedMessage.orEmpty())
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        // When the body is null, as for a non-2xx reply, no event fires.
        response.body()?.let { body ->
            if (body.isJsonArray && !body.isJsonNull) {
                // Null elements and empty strings are skipped. Each other element is read with asString.
                body.asJsonArray.forEach { jsonLanding ->
                    if (!jsonLanding.isJsonNull && jsonLanding.asString.isNotEmpty())
                        promotionalList.add(jsonLanding.asString)
                }

                // Example: ["", null] appends nothing, so an ErrorResponse is published rather
                // than an empty list.
                if (promotionalList.isNotEmpty())
                    repository.landingsBlocked.value = promotionalList
                else
                    repository.errorLandingsBlocked.value = ErrorResponse()
            } else
                repository.errorLandingsBlocked.value = ErrorResponse()
        }
    }
}
