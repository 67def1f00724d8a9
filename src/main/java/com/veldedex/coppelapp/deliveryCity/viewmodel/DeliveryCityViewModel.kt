/*
 * Loads states, cities and stores for choosing a delivery location. Each call runs its repository
 * request on the IO dispatcher inside viewModelScope, and the project's launch extension receives
 * the block together with the private MutableLiveData it targets. Screens observe the three
 * read-only getters. Each call method writes only its own stream, so requests for different lists
 * do not interfere, and a repeated call replaces the earlier result in the same stream.
 */
package com.veldedex.coppelapp.deliveryCity.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.deliveryCity.model.CitiesRequest
import com.veldedex.coppelapp.deliveryCity.model.DeliveryCityRepository
import com.veldedex.coppelapp.deliveryCity.model.DeliveryCityRepositoryImpl
import com.veldedex.coppelapp.deliveryCity.model.StatesDetail
import com.veldedex.coppelapp.deliveryCity.model.StatesRequest
import com.veldedex.coppelapp.deliveryCity.model.StoresDetail
import com.veldedex.coppelapp.deliveryCity.model.StoresRequest
import com.veldedex.coppelapp.deliveryCity.model.response.CitiesData

import kotlinx.coroutines.Dispatchers

class DeliveryCityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created directly for each ViewModel instance rather than injected, so every
     * DeliveryCityViewModel talks to its own DeliveryCityRepositoryImpl.
     */
    private var deliveryCityRepository: DeliveryCityRepository = DeliveryCityRepositoryImpl()

    private val _statesLiveData = MutableLiveData<Result<StatesDetail>>()
    private val _citiesLiveData = MutableLiveData<Result<CitiesData>>()
    private val _storesLiveData = MutableLiveData<Result<StoresDetail>>()

    /**
     * Unlike callStates and callStores, the response is returned as is, with no errorCode check.
     */
    fun callCities(body: CitiesRequest) {
        viewModelScope.launch(_citiesLiveData, Dispatchers.IO) {
            deliveryCityRepository.callCities(body)
        }
    }

    fun callStates(body: StatesRequest) {
        viewModelScope.launch(_statesLiveData, Dispatchers.IO) {
            deliveryCityRepository.callStates(body).apply {
                // A null or empty errorCode counts as success. Any non-empty code becomes the
                // Exception message, so that failure leaves the block by throwing instead of
                // returning the response.
                if (!errorCode.isNullOrEmpty()) {
                    throw Exception(errorCode)
                }
            }
        }
    }

    fun callStores(body: StoresRequest) {
        viewModelScope.launch(_storesLiveData, Dispatchers.IO) {
            deliveryCityRepository.callStores(body).apply {
                if (!errorCode.isNullOrEmpty()) {
                    throw Exception(errorCode)
                }
            }
        }
    }

    /**
     * Read-only views over the private streams, so only this class can write results into them.
     */
    val getCities: LiveData<Result<CitiesData>> get() = _citiesLiveData
    val getStates: LiveData<Result<StatesDetail>> get() = _statesLiveData
    val getStores: LiveData<Result<StoresDetail>> get() = _storesLiveData

    companion object {
        fun create(app: Application): DeliveryCityViewModel {
            return DeliveryCityViewModel(app)
        }
    }
}
