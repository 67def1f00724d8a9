/*
 * Exposes the loading state of the functionalities data through LiveData and passes maintenance
 * analytics tags on to MaintenanceAnalytics. getFunctionalities collects the use case's flow in
 * viewModelScope, maps each ResourceV2 to a GetFunctionalitiesState and posts it, and the
 * collection is cancelled when the ViewModel is cleared.
 */
package com.veldedex.coppelapp.core.presentation.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.veldedex_credit.presentation.GetFunctionalitiesState
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalitiesUseCase
import com.veldedex.coppelapp.core.domain.maintenance.analytics.MaintenanceAnalytics
import com.veldedex.coppelapp.core.domain.maintenance.model.DataTagMaintenance
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MaintenanceViewModel @Inject constructor(
    private val maintenanceAnalytics: MaintenanceAnalytics,
    private val getFunctionalitiesUseCase: GetFunctionalitiesUseCase,
) : ViewModel() {
    /**
     * This is the mutable backing field; observers see it only through the read-only
     * getFunctionalitiesLiveData.
     */
    private val _getFunctionalitiesLiveData: MutableLiveData<GetFunctionalitiesState> =
        MutableLiveData<GetFunctionalitiesState>()
    val getFunctionalitiesLiveData: LiveData<GetFunctionalitiesState>
        get() = _getFunctionalitiesLiveData

    fun callMaintenanceAnalytics(dataTagMaintenance: DataTagMaintenance) {
        maintenanceAnalytics.maintenanceAnalyticsEvents(dataTagMaintenance)
    }

    /**
     * Each call starts a new collection, so two calls run two collectors that both post into the
     * same LiveData.
     */
    fun getFunctionalities() {
        getFunctionalitiesUseCase().onEach { result ->
            when (result) {
                is ResourceV2.Loading -> {
                    // postValue hands the value to the main thread, and if several values are
                    // posted before it runs, observers receive only the last one, so a quick
                    // Loading then Success may arrive as Success alone.
                    _getFunctionalitiesLiveData.postValue(GetFunctionalitiesState(isLoading = true))
                }
                is ResourceV2.Success -> {
                    // Requires result.data to be a JsonObject; any other type makes the cast throw
                    // inside the collector.
                    _getFunctionalitiesLiveData.postValue(
                        GetFunctionalitiesState(
                            isLoading = false,
                            functionalities = result.data as JsonObject,
                        ),
                    )
                }
                is ResourceV2.Error -> {
                    // An error state carries only the message, and functionalities keeps its
                    // default in the new state object.
                    _getFunctionalitiesLiveData.postValue(
                        GetFunctionalitiesState(
                            isLoading = false,
                            error = result.message,
                        ),
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
