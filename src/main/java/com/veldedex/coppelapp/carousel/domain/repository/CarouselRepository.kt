/*
 * Declares suspend calls that take carousel data, analytics data or a recommended-analytics
 * request, and every one returns a CarouselResponse.
 */
package com.veldedex.coppelapp.carousel.domain.repository

import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.data.remote.request.CarouselRecommendedRequest
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.response.CarouselResponse

interface CarouselRepository {

    suspend fun callCampaignCarousel(carousel: Carousel): CarouselResponse

    /**
     * The endpoint is passed apart from the carousel, so the same Carousel can be sent to a
     * different CarouselEndPoint.
     */
    suspend fun callCarouselProducts(carousel: Carousel, endPoint: CarouselEndPoint): CarouselResponse

    suspend fun callCarouselAnalytics(carouselAnalytics: CarouselAnalytics): CarouselResponse

    suspend fun callCarouselRecommendedAnalytics(request: CarouselRecommendedRequest): CarouselResponse
}
