/*
 * Runs a store search through FindStoresRepository on viewModelScope and posts the outcome into
 * storesData as a Resource success or error. Every other live data field is public state that this
 * class declares but never writes. They hold the stores list and locations, and one-shot flags for
 * markers, location lookup, map opening and keyboard hiding, which the screen sets and observes.
 */
package com.veldedex.coppelapp.UbicaTienda.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.UbicaTienda.model.FindStores
import com.veldedex.coppelapp.UbicaTienda.model.FindStoresBody
import com.veldedex.coppelapp.UbicaTienda.model.FindStoresRepository
import com.veldedex.coppelapp.UbicaTienda.model.StoresData
import com.veldedex.coppelapp.retrofit.Resource
import com.google.android.gms.maps.model.LatLng
import lifecycle.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class FindStoresViewModel : ViewModel() {

    /**
     * Created with the view model, so every search from this instance uses the same repository.
     */
    private val findStoresRepository = FindStoresRepository()
    val storesData: SingleLiveEvent<Resource<FindStores>> = SingleLiveEvent()
    val stores: MutableLiveData<ArrayList<StoresData>> = MutableLiveData()
    val lastKnownLocation: MutableLiveData<LatLng?> = MutableLiveData()
    val storeSelectedLocation: SingleLiveEvent<LatLng?> = SingleLiveEvent()
    val updateStoresMarkers: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val obtainLastLocation: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val isMapOpenFromOnCreate: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val hideKeyBoard: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Requests the stores for the given body and posts the result to [storesData];
     * failed requests and exceptions post an error with code "-99".
     */
    fun findStores(findStoresBody: FindStoresBody) = viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
        storesData.postValue(Resource.error("-99", ""))
    }) {
        // The request runs inside the launched coroutine, so a throw here reaches the handler
        // above.
        val findStoresService = this@FindStoresViewModel.findStoresRepository.getFindStores(findStoresBody)

        if (findStoresService.isSuccessful) {
            val findStores = findStoresService.body()
            // A successful response with a null body posts nothing, and storesData keeps its
            // previous value.
            if (findStores != null) {
                when {
                    // Only an empty errorCode is a success. Any other code is posted as an error
                    // carrying the response's own userMessage.
                    findStores.data.response.errorCode == "" -> {
                        this@FindStoresViewModel.storesData.postValue(
                            Resource.success(
                                findStores.data.response
                            )
                        )
                    }
                    else -> this@FindStoresViewModel.storesData.postValue(
                        Resource.error(
                            findStores.data.response.errorCode,
                            findStores.data.response.userMessage
                        )
                    )
                }
            }
        } else {
            // A non-successful HTTP status posts the same error as a thrown exception.
            this@FindStoresViewModel.storesData.postValue(Resource.error("-99", ""))
        }
    }
}
