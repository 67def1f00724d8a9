/*
 * Parses a JSON array reply into Slider objects, appends them to the caller's list and publishes
 * the list on repository.promotionalCategories. Transport failures, non-array bodies, empty
 * results and HTTP error bodies are all reported on errorPromotionalCategories.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromotionalCategoriesCallback(
    private val promotionalList: ArrayList<Slider>,
    private val repository: HomeRepositoryImpl
) : Callback<JsonElement> {
    /**
     * Transport failures and response problems are both reported on
     * errorPromotionalCategories.
     */
    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        repository.errorPromotionalCategories.value = ErrorResponse(t.localizedMessage.orEmpty())
    }

    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        response.body()?.let { body ->
            if (body.isJsonArray) {
                // Each element is deserialized, in array order, into a Slider with the shared
                // Helpers.gson; no element is skipped.
                body.asJsonArray.forEach { input ->
                    promotionalList.add(
                        Helpers.gson.fromJson(
                            input,
                            Slider::class.java
                        )
                    )
                }
                if (promotionalList.isNotEmpty())
                    repository.promotionalCategories.value = promotionalList
                else
                    repository.errorPromotionalCategories.value = ErrorResponse()
            } else
                repository.errorPromotionalCategories.value = ErrorResponse()
        }
        // For a non-2xx reply the body is null, so this is the only event sent; a 2xx reply with a
        // null body sends none.
        if(response.errorBody() != null) {
            repository.errorPromotionalCategories.value = ErrorResponse()
        }
    }
}
