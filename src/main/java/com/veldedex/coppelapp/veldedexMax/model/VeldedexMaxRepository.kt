package com.veldedex.coppelapp.veldedexMax.model

import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

/**
 * Callers start the request with callPaymentsVeldedexMax, then observe these events for the result
 * or error.
 */
interface VeldedexMaxRepository {
    fun callPaymentsVeldedexMax()
    fun getPaymentsVeldedexMax(): SingleLiveEvent<VeldedexMaxResponse>
    fun getError(): SingleLiveEvent<DataError>
    fun getErrorDashBoard(): SingleLiveEvent<ErrorResponse>
}
