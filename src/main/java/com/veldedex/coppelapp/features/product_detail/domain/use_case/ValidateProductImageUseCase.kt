/*
 * Keeps only the product image URLs that answer an HTTP request with status 200 and returns them
 * as one Success value in a Flow. The flow is cold, so the checks run only when it is collected.
 * URLs are probed one at a time on the IO dispatcher, keeping their input order and any
 * duplicates.
 */
package com.veldedex.coppelapp.features.product_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ValidateProductImageUseCase @Inject constructor() {

    operator fun invoke(
        productImages: List<String>
    ): Flow<Resource<ArrayList<String>>> = flow {
        // Only Success is emitted, and any URL whose check fails is dropped, so an empty input or
        // all failures give an empty list.
        emit(
            Resource.Success(
                validateImageArray(productImages)
            )
        )
    }

    private suspend fun validateImageArray(list: List<String>): ArrayList<String> {
        val correctImageArray = arrayListOf<String>()
        list.forEach { imageUrl ->
            if (validateImageURL(imageUrl)) {
                correctImageArray.add(imageUrl)
            }
        }
        return correctImageArray
    }

    // An image URL is valid only if it answers with HTTP 200; any failure counts as invalid.
    private suspend fun validateImageURL(
        url: String?,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) = withContext(dispatcher) {
        try {
            val conn =
                (URL(url).openConnection() as HttpURLConnection)
            try {
                conn.responseCode == HttpURLConnection.HTTP_OK
            } finally {
                conn.disconnect()
            }
        } catch (exception: Throwable) {
            false
        }
    }
}
