package com.veldedex.coppelapp.carousel.data.repository

import com.veldedex.coppelapp.carousel.domain.repository.PredictCarouselRepository
import com.veldedex.coppelapp.carousel.presentation.CarouselType

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import m7.e_2

class PredictCarouselRepositoryImpl : PredictCarouselRepository {
    // Turns the callback-based recommendation request into a suspending call
    private suspend fun getRecommendedProducts(
            recommendations: Int,
            predictCarouselParams: m7.b_2,
    ): List<m7.c_2> = suspendCoroutine { cont ->
        d4.c_2.f().a(
                predictCarouselParams,
                listOf(),
                recommendations
        ) {
            // The callback must carry exactly one of a() or b(). Carrying both resumes twice,
            // which throws IllegalStateException. Carrying neither leaves the call suspended
            // forever.
            it.a()?.let { e ->
                cont.resumeWithException(e)
            }
            it.b()?.let { value ->
                cont.resume(value)
            }
        }
    }

    override suspend fun getPredictCarousel(
            count: Int,
            itemId: String,
            type: CarouselType
    ): List<m7.c_2> = withContext(Dispatchers.IO) {
        // itemId is used only by RELATED and ALSO_BOUGHT. RECOMMENDED and HOME ignore it.
        val predictCarouselParams = when (type) {
            CarouselType.RECOMMENDED -> e_2.i()
            CarouselType.HOME -> e_2.g()
            CarouselType.RELATED -> e_2.k(itemId)
            CarouselType.ALSO_BOUGHT -> e_2.a(itemId)
        }
        getRecommendedProducts(count, predictCarouselParams)
    }
}
