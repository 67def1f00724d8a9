/*
 * Exposes store availability lookups to the UI. getStoreAvailability hands the request to a
 * StoreAvailabilityObservable that this view model owns alone. Results and errors come back
 * through that object's two SingleLiveEvent streams, which the properties below read.
 */
package com.veldedex.coppelapp.storeAvailability.view.viewModel

import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.storeAvailability.view.model.DataStoreAvailability
import com.veldedex.coppelapp.storeAvailability.view.model.StoreAvailability
import com.veldedex.coppelapp.storeAvailability.view.model.StoreAvailabilityObservable
import lifecycle.SingleLiveEvent

class StoreAvailabilityViewModel: ViewModel() {

    private val storeAvailabilityObservable = StoreAvailabilityObservable()

    fun getStoreAvailability(dataStoreAvailability: DataStoreAvailability){
        storeAvailabilityObservable.getStoreAvailability(dataStoreAvailability)
    }

    /**
     * Has a custom getter and no backing field, so each read asks the observable for its event
     * rather than keeping a copy here.
     */
    val storesAvailables: SingleLiveEvent<StoreAvailability> get() = storeAvailabilityObservable.getStoresAvailables()
    val error: SingleLiveEvent<DataError> get() = storeAvailabilityObservable.getError()
}
