/*
 * Contract for fetching store availability asynchronously: a request method that returns nothing,
 * plus accessors for the success and error events that carry its outcome.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

import com.veldedex.coppelapp.checkout.model.DataError
import lifecycle.SingleLiveEvent

interface StoreAvailabilityRepository {
    fun getStoreAvailability(dataStoreAvailability: DataStoreAvailability)
    fun getStoresAvailables(): SingleLiveEvent<StoreAvailability>
    fun getError(): SingleLiveEvent<DataError>
}
