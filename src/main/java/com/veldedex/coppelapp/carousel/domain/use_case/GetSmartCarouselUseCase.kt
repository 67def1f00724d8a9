/*
 * Wraps the prediction repository in a cold Flow: each collection emits Loading, calls
 * getPredictCarousel once, then emits Success for a non-empty list or Error otherwise.
 */
package com.veldedex.coppelapp.carousel.domain.use_case

import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.commons.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import zenvoto.ZenvotoProduct
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetSmartCarouselUseCase @Inject constructor(
    private val repository: PredictCarouselRepository
) {
    operator fun invoke(
        count: Int,
        itemId: String,
        carouselType: CarouselType
    ): Flow<Resource<List<ZenvotoProduct>>> = flow {
        try {
            emit(Resource.Loading())

            // itemId is passed as the repository's fieldName argument.
            val data = repository.getPredictCarousel(count, itemId, carouselType)
            // An empty list counts as failure, so collectors never receive Success with no
            // products.
            if (data.isNotEmpty()) {
                emit(Resource.Success(data = data))
            } else {
                emit(Resource.Error(message = "error"))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(message = "error"))
        } catch (e: IOException) {
            emit(Resource.Error(message = "error"))
        }
    }

}
