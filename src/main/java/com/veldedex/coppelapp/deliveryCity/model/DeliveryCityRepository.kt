package com.veldedex.coppelapp.deliveryCity.model

import com.veldedex.coppelapp.deliveryCity.model.response.CitiesData

/**
 * Contract for fetching states, cities and stores for delivery-city selection, each as a
 * suspending call that returns the parsed response model.
 */
interface DeliveryCityRepository {

    suspend fun callCities(request: CitiesRequest): CitiesData
    suspend fun callStates(request: StatesRequest): StatesDetail
    suspend fun callStores(request: StoresRequest): StoresDetail
}
