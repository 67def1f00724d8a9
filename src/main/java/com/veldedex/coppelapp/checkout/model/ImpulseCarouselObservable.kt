/*
 * Thin front for the impulse carousel request that builds its own ImpulseCarouselRepositoryImpl
 * and passes each call straight to it. Callers start a request with callImpulseCarousel, then
 * observe impulse for the product entry or impulseCarouselError for failures.
 */
package com.veldedex.coppelapp.checkout.model

import lifecycle.SingleLiveEvent

import androidx.lifecycle.MutableLiveData

import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.retrofit.ErrorResponse

import java.util.Observable

class ImpulseCarouselObservable: Observable() {

    /**
     * Each instance owns a separate repository, so its LiveData holders are not shared with other
     * instances.
     */
    private val impulseCarouselRepository: ImpulseCarouselRepository = ImpulseCarouselRepositoryImpl()

    fun callImpulseCarousel(body: Carousel) {
        impulseCarouselRepository.callImpulseCarousel(body)
    }

    val impulse: MutableLiveData<ProductEntry>
        get() = impulseCarouselRepository.getImpulse()

    fun impulseCarouselError() : SingleLiveEvent<ErrorResponse> {
        return impulseCarouselRepository.impulseCarouselError()
    }
}
