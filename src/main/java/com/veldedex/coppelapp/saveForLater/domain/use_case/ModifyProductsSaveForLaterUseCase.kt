/*
 * Wraps the save endpoint as a cold flow of Resource states: the given products go out in one
 * request, then Success carries the product strings from the response, or Error the server's error
 * code; exceptions become a fixed-message Error.
 */
package com.veldedex.coppelapp.saveForLater.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.saveForLater.data.remote.request.ModifyProductsRequest
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ModifyProductsSaveForLaterUseCase @Inject constructor(private val api: SaveForLateApi) {

    operator fun invoke(products: List<ProductSaveForLater>): Flow<Resource<List<String>>> = flow {
        // Loading precedes the request, so a failed call still shows Loading, then Error.
        emit(Resource.Loading())
        val request = ModifyProductsRequest(productSaveForLater = products)
        val response = api.modifyProductsSaved(request)
        if (response.meta.status == "SUCCESS") {
            emit(Resource.Success(response.data.response.products))
        } else {
            emit(Resource.Error(message = response.data.response.errorCode.toString()))
        }
    }.catch {
        emit(Resource.Error(message = "error"))
    }
}
