package com.veldedex.coppelapp.veldedexMax.viewModel

import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.veldedexMax.model.VeldedexMaxObservable
import com.veldedex.coppelapp.veldedexMax.model.VeldedexMaxResponse
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

/**
 * Owns its own VeldedexMaxObservable, so observers of this view model only see results from calls
 * made through it.
 */
class VeldedexMaxViewModel: ViewModel() {
    private val veldedexMaxObservable: VeldedexMaxObservable = VeldedexMaxObservable()
    var selected = SingleLiveEvent<Boolean>()

    /**
     * Results arrive through error, paymentsVeldedexMax or errorDashBoard, not as a return value.
     */
    fun callPaymentsVeldedexMax() {
        veldedexMaxObservable.callPaymentsVeldedexMax()
    }

    val error: SingleLiveEvent<DataError> get() = veldedexMaxObservable.getError()
    val paymentsVeldedexMax: SingleLiveEvent<VeldedexMaxResponse> get() = veldedexMaxObservable.getPaymentsVeldedexMax()
    val errorDashBoard: SingleLiveEvent<ErrorResponse> get() = veldedexMaxObservable.getErrorDashBoard()
}
