/*
 * Holds the feature's shared state: client type, subscription state and a feature flag. Each load
 * method collects a use case Flow in viewModelScope and maps every Resource result onto a LiveData
 * value, and the collection is cancelled when the view model is cleared. The getters hand out the
 * same holders typed as read-only LiveData. The tracking methods label each analytics event with
 * the current client type, which falls back to guest until loadClientType posts a value.
 */
package com.veldedex.coppelapp.veldedex_max.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_max.domain.analytics.VeldedexMaxAnalytics
import com.veldedex.coppelapp.veldedex_max.domain.use_case.GetClientTypeUseCase
import com.veldedex.coppelapp.veldedex_max.domain.use_case.GetSubscriptionUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import javax.inject.Inject

class VeldedexMaxViewModel @Inject constructor(
    private val getSubscriptionUseCase: GetSubscriptionUseCase,
    private val getClientTypeUseCase: GetClientTypeUseCase,
    private val veldedexMaxAnalyticsEvents: VeldedexMaxAnalytics,
    private val getFlagVeldedexMaxUseCase: GetFunctionalityUseCase,
) : ViewModel() {
    private val subscriptionState = SingleLiveEvent<SubscriptionState>()
    private val clientType = MutableLiveData<ClientType>()

    private val flagIsActive = SingleLiveEvent<Boolean>()

    // Client type label sent with the analytics events
    private fun clientTypeLabel() = when (getClientType().value ?: ClientType.GUEST) {
        // A client type not yet loaded is treated as GUEST here, so events sent before
        // loadClientType finishes carry this label, as does ANOTHER.
        ClientType.GUEST, ClientType.ANOTHER -> "Invitado"
        ClientType.REGISTERED -> "Contado"
        ClientType.CREDIT -> "Crédito"
    }

    fun getFlagIsActive() = flagIsActive as LiveData<Boolean>

    fun getClientType() = clientType as LiveData<ClientType>

    /**
     * Any non-success result and a success without data both post false, so an observer can see
     * false before the real flag arrives.
     */
    fun loadVeldedexMaxFlag() {
        getFlagVeldedexMaxUseCase.invoke("veldedexMax")
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        flagIsActive.value = result.data ?: false
                    }
                    else -> {
                        flagIsActive.value = false
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Each result replaces the whole state rather than merging. An Error leaves isEnrolled null
     * and isLoading false, and a missing message becomes an empty string.
     */
    fun loadSubscription() {
        getSubscriptionUseCase.getSubscription()
            .onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        subscriptionState.value = SubscriptionState(
                            isLoading = true
                        )
                    }
                    is Resource.Success -> {
                        subscriptionState.value = SubscriptionState(
                            isLoading = false,
                            isEnrolled = result.data,
                        )
                    }
                    is Resource.Error -> {
                        subscriptionState.value = SubscriptionState(
                            error = result.message ?: ""
                        )
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Returns the same holder typed as read-only, so only this class can post states.
     */
    fun getSubscriptionState(): LiveData<SubscriptionState> {
        return subscriptionState
    }

    fun trackScreenView() {
        veldedexMaxAnalyticsEvents.screenViews().track(clientTypeLabel())
    }

    fun trackInteraction(interactionName: String) {
        veldedexMaxAnalyticsEvents.interactions()
            .track(clientTypeLabel(), interactionName)
    }

    fun trackViewEvent() {
        veldedexMaxAnalyticsEvents.viewEvents().track(clientTypeLabel())
    }

    /**
     * Every emitted Resource sets a value, and one without data posts GUEST. Setting value
     * directly works because viewModelScope runs on the main dispatcher.
     */
    fun loadClientType() {
        getClientTypeUseCase.getClientType().onEach {
            clientType.value = it.data ?: ClientType.GUEST
        }.launchIn(viewModelScope)
    }
}
