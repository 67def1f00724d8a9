/*
 * Fetches carousel data through ApiAdapter service clients, each call returning a
 * CarouselResponse. Every call except the recommended-analytics one goes through the first base
 * URL; that one uses the cloud adapter. callCarouselProducts picks the service method from the
 * CarouselEndPoint value. Each call gets a fresh service from the adapter with the application
 * context.
 */
package com.veldedex.coppelapp.carousel.data.repository

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.data.remote.request.CarouselRecommendedRequest
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.carousel.domain.repository.CarouselRepository
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter

class CarouselRepositoryImpl: CarouselRepository {

    /**
     * Read once, when the repository is constructed, so the Application instance must already
     * exist at that point.
     */
    private val context = Application.getInstance().applicationContext
    private val apiAdapter = ApiAdapter("https://app-commerce.store.example/appstore/api/v1/")
    private val apiCommerceCloudAdapter = ApiAdapter("https://app-commerce.store-cloud.example/appstore/api/v1/")

    override suspend fun callCampaignCarousel(carousel: Carousel): CarouselResponse =
        apiAdapter.getVeldedexClientService(context, "").callCampaignCarousel(carousel)

    override suspend fun callCarouselAnalytics(analytics: CarouselAnalytics): CarouselResponse {
        return apiAdapter.getVeldedexClientService(context, "").callAnalyticsCarousel(analytics)
    }

    override suspend fun callCarouselProducts(
            carousel: Carousel,
            point: CarouselEndPoint
    ): CarouselResponse {
        val service = apiAdapter.getVeldedexClientService(context, "")

        // The when has no else branch, so adding a constant to CarouselEndPoint will not compile
        // until it is mapped here. CatalogEntry and IntelCatalogEntry both go to the same request.
        return when(point) {
            CarouselEndPoint.CatalogEntry,
            CarouselEndPoint.IntelCatalogEntry -> {
                service.catalogEntryCarousel(carousel)
            }
            CarouselEndPoint.Departments -> {
                service.catalogDepartments(carousel)
            }
            CarouselEndPoint.Impulse -> {
                service.catalogImpulseCarousel(carousel)
            }
            CarouselEndPoint.Dynamics -> {
                service.catalogDynamicsCarousel(carousel)
            }
            CarouselEndPoint.DepartmentLanding -> {
                service.getEspotDepartmentLandings(carousel)
            }
        }
    }

    /**
     * Only this call uses apiCommerceCloudAdapter, which points at the second base URL.
     */
    override suspend fun callCarouselRecommendedAnalytics(request: CarouselRecommendedRequest): CarouselResponse {
        return apiCommerceCloudAdapter.getVeldedexClientService(context, "").callRecommendedAnalyticsCarousel(request)
    }
}
