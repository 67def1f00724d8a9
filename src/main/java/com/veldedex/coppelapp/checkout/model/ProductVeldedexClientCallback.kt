/*
 * Handles a product lookup made while saving an item for later. On success it copies the product's
 * categoryId into the pending SaveForLater request. Every path ends by publishing body to
 * repository.saveForLaterRequestData, so the save flow goes on even when the lookup fails; in that
 * case dataError is set first.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.checkout.model.cart.SaveForLaterRequestData
import com.veldedex.coppelapp.product.model.response.ProductResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductVeldedexClientCallback(
        private val body: SaveForLaterRequestData,
        private val repository: CheckoutRepositoryImpl
) : Callback<ProductResponse?> {
    override fun onFailure(call: Call<ProductResponse?>, t: Throwable) {
        // A network failure is reported with the fixed code "502".
        repository.dataError.value = DataError(repository.errorMethod, Constants.ERROR_MESSAGE, "502")
        repository.saveForLaterRequestData.value = body
    }

    override fun onResponse(call: Call<ProductResponse?>, response: Response<ProductResponse?>) {
        response.body()?.let { productResponse ->
            if (productResponse.meta.status == Constants.SUCCESS_STATUS) {
                body.saveForLater.categoryId = productResponse.data.response.categoryId
                repository.saveForLaterRequestData.value = body
            } else {
                // A non-success status keeps the original categoryId and reports ERROR_CODE_99.
                repository.dataError.value = DataError(repository.errorMethod, Constants.ERROR_MESSAGE, Constants.ERROR_CODE_99)
                repository.saveForLaterRequestData.value = body
            }
        } ?: run {
            // A null body reports the HTTP status, so a 404 response gives the code "404".
            repository.dataError.value = DataError(repository.errorMethod, Constants.ERROR_MESSAGE, response.code().toString())
            repository.saveForLaterRequestData.value = body
        }
    }
}
