/*
 * Contract for fetching the impulse carousel: callImpulseCarousel only starts the request, and
 * results arrive later through the holders returned by getImpulse and impulseCarouselError, not as
 * return values.
 */
package com.veldedex.coppelapp.checkout.model

import lifecycle.SingleLiveEvent

import androidx.lifecycle.MutableLiveData

import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.retrofit.ErrorResponse

interface ImpulseCarouselRepository {

    fun callImpulseCarousel(body: Carousel)

    fun getImpulse() : MutableLiveData<ProductEntry>

    fun impulseCarouselError() : SingleLiveEvent<ErrorResponse>

}
