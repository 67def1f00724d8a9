/*
 * Turns the find endpoint into a cold flow of Resource states for the saved list: Loading first,
 * then Success with entries mapped to SaveForLater, or Error carrying the server's error code when
 * meta status is not SUCCESS.
 */
package com.veldedex.coppelapp.saveForLater.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.database.saveForLater.SaveForLater
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSavedRequest
import com.veldedex.coppelapp.saveForLater.data.repository.SaveForLateApi
import com.veldedex.coppelapp.saveForLater.presentation.toSaveForLater

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetProductsSaveForLaterUseCase @Inject constructor(private val api: SaveForLateApi) {

    operator fun invoke(): Flow<Resource<List<SaveForLater>>> = flow {
        emit(Resource.Loading())
        // The location sent comes from the stored "num_ciudad" preference and is read again on
        // each collection.
        val ubicacion = Helpers.getPrefe("num_ciudad", "")
        val request = ProductSavedRequest(ubicacion)
        val response = api.getProductsSaved(request)
        if (response.meta.status == "SUCCESS") {
            val productsSavedList = response.toSaveForLater()
            emit(Resource.Success(productsSavedList))
        } else {
            emit(Resource.Error(message = response.data.response.errorCode.toString()))
        }
    }.catch {
        emit(Resource.Error(message = "error"))
    }
}
