package com.veldedex.coppelapp.storeAvailability.view.model

import com.veldedex.coppelapp.checkout.model.DataError
import lifecycle.SingleLiveEvent
import java.util.Observable

/**
 * Forwards store-availability requests and event lookups to a repository that it creates itself.
 * Results reach callers through the returned SingleLiveEvent objects, not through Observable
 * notifications.
 */
class StoreAvailabilityObservable : Observable() {
    /**
     * Each observable builds its own StoreAvailabilityImpl. Two instances therefore never share
     * events, and a request made through one is invisible to observers of the other.
     */
    private val storeAvailabilityRepository: StoreAvailabilityRepository = StoreAvailabilityImpl()

    fun getStoreAvailability(dataStoreAvailability: DataStoreAvailability) {
        storeAvailabilityRepository.getStoreAvailability(dataStoreAvailability)
    }

    fun getStoresAvailables(): SingleLiveEvent<StoreAvailability> {
        return storeAvailabilityRepository.getStoresAvailables()
    }

    fun getError(): SingleLiveEvent<DataError> {
        return storeAvailabilityRepository.getError()
    }

}
