/*
 * Exposes an impulse-carousel request to the UI. callImpulseCarousel forwards the Carousel body to
 * an ImpulseCarouselObservable, and the observable's own impulse LiveData and error
 * SingleLiveEvent are handed to observers directly rather than copied.
 */
package com.veldedex.coppelapp.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veldedex.coppelapp.checkout.model.ImpulseCarouselObservable
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.retrofit.ErrorResponse

import lifecycle.SingleLiveEvent

class ImpulseCarouselViewModel: ViewModel() {

    /**
     * There is one observable per ViewModel instance, so its LiveData lives as long as the
     * ViewModel.
     */
    private val impulseCarouselObservable: ImpulseCarouselObservable = ImpulseCarouselObservable()

    fun callImpulseCarousel(body: Carousel){
        impulseCarouselObservable.callImpulseCarousel(body)
    }

    fun getImpulse() : MutableLiveData<ProductEntry> {
        return impulseCarouselObservable.impulse
    }

    fun impulseCarouselError(): SingleLiveEvent<ErrorResponse> {
        return impulseCarouselObservable.impulseCarouselError()
    }
}
