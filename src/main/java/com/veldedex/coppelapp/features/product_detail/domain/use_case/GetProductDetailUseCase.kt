/*
 * Wraps one repository call for a product's detail in a cold Flow of Resource states: Loading
 * first, then either Success with the response mapped to ProductDetail or a single Error. A
 * non-"SUCCESS" status, an HttpException and an IOException all end in the same Error message, so
 * collectors cannot tell them apart.
 */
package com.veldedex.coppelapp.features.product_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.product_detail.data.remote.request.ProductDetailRequest
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository
import com.veldedex.coppelapp.features.product_detail.presentation.toProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetProductDetailUseCase @Inject constructor(
    private val api: ProductDetailRepository
) {
    /**
     * Cold flow, so each collection repeats the request; exceptions other than the two caught
     * types reach the collector.
     */
    operator fun invoke(productDetailRequest: ProductDetailRequest): Flow<Resource<ProductDetail>> = flow {
        emit(Resource.Loading())
        try {
            val response = api.getProductDetail(productDetailRequest)

            if (response.meta.status != "SUCCESS") {
                emit(
                    Resource.Error(
                        message = "error"
                    )
                )
                // Ends the flow here so a failed status is never followed by a Success.
                return@flow
            }

            emit(Resource.Success(data = response.data.response.toProductDetail()))
        } catch (e: HttpException) {
            emit(
                Resource.Error(
                    message = "error"
                )
            )
        } catch (e: IOException) {
            emit(
                Resource.Error(
                    message = "error"
                )
            )
        }
    }
}
