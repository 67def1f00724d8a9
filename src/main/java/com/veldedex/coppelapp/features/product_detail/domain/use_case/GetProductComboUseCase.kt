/*
 * Wraps the repository's combo call in a cold flow that emits Loading, then either Success
 * carrying the DTO mapped by toProductCombo or Error.
 */
package com.veldedex.coppelapp.features.product_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductComboRequest
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductCombo
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository
import com.veldedex.coppelapp.features.product_detail.presentation.toProductCombo

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class GetProductComboUseCase @Inject constructor(
    private val api: ProductDetailRepository
) {
    /**
     * The request runs again for each collector, because the flow builder's block runs anew on
     * every collection.
     */
    operator fun invoke(productComboRequest: ProductComboRequest): Flow<Resource<ProductCombo>> = flow {
        try {
            emit(Resource.Loading())
            val dto = api.getProductCombo(productComboRequest)
            if (dto.meta.status == "SUCCESS") {
                emit(Resource.Success(dto.data.response.toProductCombo()))
            } else {
                // Any non-success status gives the same generic message, and the reply's own text
                // is not read here.
                emit(Resource.Error("error"))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("error"))
        } catch (e: IOException) {
            emit(Resource.Error("error"))
        }
    }
}
