/*
 * Declares one suspend lookup that returns a product list for a count, a field name and a
 * CarouselType.
 */
package com.veldedex.coppelapp.carousel.domain.repository

import com.veldedex.coppelapp.carousel.presentation.CarouselType
import zenvoto.ZenvotoProduct

interface PredictCarouselRepository {

    suspend fun getPredictCarousel(
        count: Int,
        fieldName: String,
        carouselType: CarouselType
    ):  List<ZenvotoProduct>
}
