/*
 * Stores a non-empty slider list in the shared Ref holder instead of publishing it. Transport
 * failures and HTTP error bodies are reported on repository.errorPromotionalV2.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromotionalV2Callback(
    private val responseList: Ref.ObjectRef<ArrayList<Slider>>,
    private val repository: HomeRepositoryImpl
) : Callback<ArrayList<Slider>> {
    override fun onFailure(call: Call<ArrayList<Slider>>, t: Throwable) {
        repository.errorPromotionalV2.value = ErrorResponse(
            t.localizedMessage.orEmpty(),
            t.message.toString()
        )
    }

    override fun onResponse(
        call: Call<ArrayList<Slider>>,
        response: Response<ArrayList<Slider>>
    ) {
        // The let block runs even for a null body; isNullOrEmpty then leaves the holder's previous
        // element untouched for a null or empty list, and no error is raised.
        response.body().let { body ->
            if (!body.isNullOrEmpty()){
                responseList.element = body
            }
        }
        if (response.errorBody() != null) {
            // Carries the HTTP status text and code, so a 404 reply becomes the code string "404".
            repository.errorPromotionalV2.value = ErrorResponse(
                response.message(),
                response.code().toString()
            )
        }
    }
}
