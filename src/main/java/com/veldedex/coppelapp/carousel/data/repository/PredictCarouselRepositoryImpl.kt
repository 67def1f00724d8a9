/*
 * Gets product recommendations from the Zenvoto client for a carousel type. getPredictCarousel
 * chooses the recommendation logic on Dispatchers.IO, then suspends until the callback-based
 * request answers. RELATED and ALSO_BOUGHT pass itemId into the logic, and the other two types
 * ignore it; count is the number of recommendations requested.
 */
package com.veldedex.coppelapp.carousel.data.repository

import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository
import com.veldedex.coppelapp.carousel.presentation.CarouselType

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import zenvoto.ZenvotoClient
import zenvoto.ZenvotoLogic
import zenvoto.ZenvotoProduct

class PredictCarouselRepositoryImpl : PredictCarouselRepository {
    // Turns the callback-based recommendation request into a suspending call
    private suspend fun getRecommendedProducts(
            recommendations: Int,
            predictCarouselParams: ZenvotoLogic,
    ): List<ZenvotoProduct> = suspendCoroutine { cont ->
        ZenvotoClient.getPredict().recommendProducts(
                predictCarouselParams,
                listOf<Any>(),
                recommendations
        ) {
            // An error cause resumes the waiting coroutine by throwing e out of
            // getRecommendedProducts.
            it.errorCause?.let { e ->
                cont.resumeWithException(e)
            }
            // A result resumes the caller with the product list as its return value.
            it.result?.let { value ->
                cont.resume(value)
            }
        }
    }

    override suspend fun getPredictCarousel(
            count: Int,
            itemId: String,
            type: CarouselType
    ): List<ZenvotoProduct> = withContext(Dispatchers.IO) {
        // Used as an expression with no else branch, so every CarouselType must map to a
        // ZenvotoLogic.
        val predictCarouselParams = when (type) {
            CarouselType.RECOMMENDED -> ZenvotoLogic.personal()
            CarouselType.HOME -> ZenvotoLogic.home()
            CarouselType.RELATED -> ZenvotoLogic.related(itemId)
            CarouselType.ALSO_BOUGHT -> ZenvotoLogic.alsoBought(itemId)
        }
        getRecommendedProducts(count, predictCarouselParams)
    }
}
