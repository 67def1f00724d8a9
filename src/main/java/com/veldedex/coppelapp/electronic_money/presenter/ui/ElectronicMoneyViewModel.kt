/*
 * Fetches electronic money and a user plan through two use cases and exposes each result as
 * read-only LiveData. Each fetch collects its use case's flow in viewModelScope, so collection
 * stops when the ViewModel is cleared. Every Resource emission becomes a new state object that
 * replaces the previous one. The fragment observes getState, and plan results go to a separate
 * LiveData read through getUserPlan.
 */
package com.veldedex.coppelapp.electronic_money.presenter.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.electronic_money.domain.use_case.GetElectronicMoneyUseCase
import com.veldedex.coppelapp.electronic_money.domain.use_case.GetUserPlanUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.payment.ElectronicMoneyRequest

@HiltViewModel
class ElectronicMoneyViewModel @Inject constructor(
    private val getElectronicMoneyUseCase: GetElectronicMoneyUseCase,
    private val getUserPlanUseCase: GetUserPlanUseCase
) : ViewModel() {
    /**
     * Only this class writes it; callers see it as LiveData through getState.
     */
    private val stateLiveData = MutableLiveData<ElectronicMoneyState>()

    fun getState(): LiveData<ElectronicMoneyState> = stateLiveData

    private val userPlanLiveData = MutableLiveData<UserPlanState>()

    fun getElectronicMoney(
        electronicMoneyRequest: ElectronicMoneyRequest
    ) {
        // Each call starts a new collection, so calling again while one is still running leaves
        // both writing to the same LiveData.
        getElectronicMoneyUseCase.invoke(electronicMoneyRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Assigning value directly needs the main thread; onEach runs in
                    // viewModelScope's main dispatcher, whatever context the upstream flow uses.
                    stateLiveData.value = ElectronicMoneyState(
                        isLoading = true
                    )
                }
                is Resource.Success -> {
                    stateLiveData.value = ElectronicMoneyState(
                        electronicMoney = resource.data
                    )
                }
                is Resource.Error -> {
                    // A null message becomes "error", so the fragment's isNullOrEmpty check still
                    // sees a non-empty string.
                    stateLiveData.value = ElectronicMoneyState(
                        error = resource.message ?: "error"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    fun getUserPlan(): LiveData<UserPlanState> = userPlanLiveData

    fun getValidationUserPlan() {
        getUserPlanUseCase().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // As in getElectronicMoney, each emission builds a fresh UserPlanState with
                    // only one argument set.
                    userPlanLiveData.value = UserPlanState(
                        loading = true
                    )
                }
                is Resource.Success -> {
                    userPlanLiveData.value = UserPlanState(
                        userPlan = resource.data
                    )
                }
                is Resource.Error -> {
                    userPlanLiveData.value = UserPlanState(
                        errorMessage = resource.message ?: "error"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
