/*
 * Loads product carousels through the repository and publishes each outcome to LiveData for the
 * screen to observe. Campaign and recommended requests run through the shared launch helper, which
 * is given a result LiveData and Dispatchers.IO; their block either returns data or throws.
 * Product and analytics requests instead launch on viewModelScope with their own exception
 * handler, call the repository on IO, and then pick a success or error LiveData. Successful
 * product lists are tagged with the request's spot or type, so one observer can tell which
 * carousel a value belongs to.
 */
package com.veldedex.coppelapp.carousel.presentation.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.carousel.data.remote.CarouselEndPoint
import com.veldedex.coppelapp.carousel.data.remote.request.CarouselRecommendedRequest
import com.veldedex.coppelapp.carousel.data.repository.CarouselRepositoryImpl
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.carousel.domain.repository.CarouselRepository
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.retrofit.ErrorResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.SingleLiveEvent

class CarouselViewModel : ViewModel() {

    /**
     * Written only by callCarouselProducts: a non-empty ProductEntry goes to getCarousel, and any
     * failure goes to carouselError keyed by the request's espot.
     */
    val getCarousel = MutableLiveData<ProductEntry>()
    val carouselError = MutableLiveData<ErrorResponse>()
    val setProductEntry = SingleLiveEvent<ProductEntry>()

    /**
     * Mutable backing fields, exposed below as read-only LiveData so only this class can post
     * results.
     */
    private val _campaignLiveData = MutableLiveData<Result<CarouselResponse>>()
    private val _recommendedLiveData = MutableLiveData<Result<ProductEntry>>()

    val getCampaignCarousel: LiveData<Result<CarouselResponse>>
        get() = _campaignLiveData

    val getRecommendedCarousel: LiveData<Result<ProductEntry>>
        get() = _recommendedLiveData

    /**
     * Written only by callCarouselAnalytics; successes use a SingleLiveEvent, and errors are keyed
     * by the analytics type.
     */
    val carouselErrorAnalytics = MutableLiveData<ErrorResponse>()
    val getCarouselAnalytics = SingleLiveEvent<ProductEntry>()

    private val carouselRepository: CarouselRepository = CarouselRepositoryImpl()

    fun callCampaignCarousel(request: Carousel) {
        viewModelScope.launch(
            _campaignLiveData,
            Dispatchers.IO
        ) {
            val response = carouselRepository.callCampaignCarousel(request)

            // A non-SUCCESS status and an empty catalogEntryView are handled alike, by throwing
            // and leaving the outcome to the launch helper.
            if (response.meta.status != "SUCCESS" || response.data.response.catalogEntryView.isEmpty()) {
                throw Exception()
            }

            response
        }
    }

    fun callCarouselAnalytics(carouselAnalytics: CarouselAnalytics) {
        // Exceptions from the repository call end up here and set the same error as a failed
        // status, so observers see a single error path.
        val handler = CoroutineExceptionHandler { _, _ ->
            carouselErrorAnalytics.value = ErrorResponse(carouselAnalytics.type)
        }

        // Launched on viewModelScope's main dispatcher so the LiveData .value setters below run on
        // the main thread; only the repository call is moved to IO.
        viewModelScope.launch(handler) {
            val response = withContext(Dispatchers.IO) {
                carouselRepository.callCarouselAnalytics(carouselAnalytics)
            }

            if (response.meta.status == "SUCCESS") {
                if (!response.data.response.catalogEntryView.isEmpty()) {
                    val product = response.data.response
                    // The type is set on the shared product so the receiver can match it to its
                    // carousel slot.
                    product.carouselSpot = carouselAnalytics.type
                    getCarouselAnalytics.value = product
                } else {
                    carouselErrorAnalytics.value = ErrorResponse(carouselAnalytics.type)
                }
            } else {
                carouselErrorAnalytics.value = ErrorResponse(carouselAnalytics.type)
            }
        }
    }

    fun callCarouselProducts(carouselRequest: Carousel, carouselEndPoint: CarouselEndPoint) {
        val handler = CoroutineExceptionHandler { _, _ ->
            carouselError.value = ErrorResponse(carouselRequest.espot)
        }

        viewModelScope.launch(handler) {
            val response = withContext(Dispatchers.IO) {
                carouselRepository.callCarouselProducts(carouselRequest, carouselEndPoint)
            }

            if (response.meta.status == "SUCCESS") {
                if (!response.data.response.catalogEntryView.isEmpty()) {
                    val product = response.data.response
                    // For example, an espot of "home_1" is copied to carouselSpot on success and
                    // also used for ErrorResponse on failure.
                    product.carouselSpot = carouselRequest.espot
                    getCarousel.value = product
                } else {
                    carouselError.value = ErrorResponse(carouselRequest.espot)
                }
            } else {
                carouselError.value = ErrorResponse(carouselRequest.espot)
            }
        }
    }

    fun callRecommendedCarousel(request: CarouselRecommendedRequest) {
        viewModelScope.launch(
            _recommendedLiveData,
            Dispatchers.IO
        ) {
            val response = carouselRepository.callCarouselRecommendedAnalytics(request)

            if (response.meta.status != "SUCCESS" || response.data.response.catalogEntryView.isEmpty()) {
                throw Exception()
            }

            // Unlike callCampaignCarousel, this returns only the inner ProductEntry, which matches
            // the Result<ProductEntry> type of _recommendedLiveData.
            response.data.response
        }
    }

}
