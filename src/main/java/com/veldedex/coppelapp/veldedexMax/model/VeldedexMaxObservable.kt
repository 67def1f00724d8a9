/*
 * Passes every call straight to a VeldedexMaxRepositoryImpl it creates for itself. A caller starts
 * the request with callPaymentsVeldedexMax and then reads the result or error from the events the
 * getters return. Each instance has its own repository, so events from one instance are not seen
 * through another.
 */
package com.veldedex.coppelapp.veldedexMax.model

import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.retrofit.ErrorResponse
import java.util.Observable
import lifecycle.SingleLiveEvent

class VeldedexMaxObservable: Observable() {
    private var veldedexMaxRepository : VeldedexMaxRepository = VeldedexMaxRepositoryImpl()

    fun callPaymentsVeldedexMax(){
        veldedexMaxRepository.callPaymentsVeldedexMax()
    }

    fun getPaymentsVeldedexMax(): SingleLiveEvent<VeldedexMaxResponse> {
        return veldedexMaxRepository.getPaymentsVeldedexMax()
    }

    fun getError(): SingleLiveEvent<DataError> {
        return veldedexMaxRepository.getError()
    }

    fun getErrorDashBoard(): SingleLiveEvent<ErrorResponse> {
        return veldedexMaxRepository.getErrorDashBoard()
    }
}
