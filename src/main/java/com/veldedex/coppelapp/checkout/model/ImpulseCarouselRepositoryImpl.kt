/*
 * Sends the impulse carousel request through Retrofit and turns its callback into LiveData
 * updates. callImpulseCarousel enqueues the call with the application context and a token read
 * from preferences. The callback then sets either impulse or impulseError, which getImpulse and
 * impulseCarouselError return as the same two instances every time.
 */
package com.veldedex.coppelapp.checkout.model

import lifecycle.SingleLiveEvent

import androidx.lifecycle.MutableLiveData

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.model.response.CarouselResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ImpulseCarouselRepositoryImpl: ImpulseCarouselRepository {

    private val newApiAdapter = ApiAdapter("https://app-commerce.shop.example/app/api/v1/")
    /**
     * LiveData keeps the last product entry, so observers that attach after a successful response
     * still receive it.
     */
    private val impulse: MutableLiveData<ProductEntry> = MutableLiveData<ProductEntry>()
    private val impulseError: SingleLiveEvent<ErrorResponse> = SingleLiveEvent<ErrorResponse>()

    override fun callImpulseCarousel(body: Carousel) {

        // The client service is requested anew on every call, so the token is read at call time.
        newApiAdapter.getVeldedexClientService(
            Application.getInstance().applicationContext,
            Helpers.getPrefe("token_inicio_sesion", "")
        ).callImpulseCarousel(body)
            .enqueue(object : Callback<CarouselResponse> {
                // Network or conversion failures emit an empty ErrorResponse.
                override fun onFailure(call: Call<CarouselResponse>, t: Throwable) {
                    impulseError.value = ErrorResponse()
                }

                override fun onResponse(call: Call<CarouselResponse>, response: Response<CarouselResponse>) {
                    val responseData = response.body()
                    responseData?.let {
                        // A SUCCESS status with no catalog entries still counts as an error, so
                        // impulse is set only when there is at least one entry to show.
                        if (responseData.meta.status == "SUCCESS") {
                            if (responseData.data.response.catalogEntryView.isEmpty()) {
                                impulseError.value = ErrorResponse()
                            } else {
                                impulse.value = responseData.data.response
                            }
                        } else {
                            impulseError.value = ErrorResponse()
                        }
                    }

                    // Non-2xx responses have no body and carry an errorBody instead, so they are
                    // reported here. A response with neither a body nor an errorBody emits
                    // nothing.
                    if (response.errorBody() != null) {
                        impulseError.value = ErrorResponse()
                    }
                }

            })
    }

    override fun getImpulse(): MutableLiveData<ProductEntry> {
        return impulse
    }

    override fun impulseCarouselError(): SingleLiveEvent<ErrorResponse> {
        return impulseError
    }
}
