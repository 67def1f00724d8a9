/*
 * Fetches a size guide through the repository and emits Loading, then one Success or one Error, as
 * a cold Flow. Beyond the status check, the response must hold both row and column items before it
 * is mapped to SizeGuide. Every failure path, including HTTP and IO exceptions, emits the same
 * Error message, and any other exception reaches the collector.
 */
package com.veldedex.coppelapp.features.product_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.product_detail.data.remote.request.SizeGuideRequest
import com.veldedex.coppelapp.features.product_detail.domain.model.SizeGuide
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository
import com.veldedex.coppelapp.features.product_detail.presentation.toSizeGuide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetSizesGuideUseCase @Inject constructor(
    private val api: ProductDetailRepository
) {

    operator fun invoke(sizeGuideRequest: SizeGuideRequest): Flow<Resource<SizeGuide>> = flow {
        emit(Resource.Loading())
        try {
            val response = api.getSizesGuide(sizeGuideRequest)

            // Leaving the flow early keeps a failed status from reaching the emptiness check or
            // the mapping.
            if (response.meta.status != "SUCCESS") {
                emit(
                    Resource.Error(
                        message = "error"
                    )
                )
                return@flow
            }

            // The guide needs both axes, so 3 row items with 0 column items still gives Error and
            // toSizeGuide only ever sees two non-empty lists.
            if (response.data.response.rowSizeItemList.isEmpty()
                || response.data.response.columnSizeItemList.isEmpty()) {
                emit(
                    Resource.Error(
                        message = "error"
                    )
                )
                return@flow
            }

            emit(Resource.Success(data = response.data.response.toSizeGuide()))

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
