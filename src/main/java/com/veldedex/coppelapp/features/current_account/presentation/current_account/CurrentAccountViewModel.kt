/*
 * Runs the flow from GetEmployeeInfoUseCase and turns each Resource it emits into a
 * CurrentAccountState published through LiveData. Observers read employeeInfoState, but nothing is
 * published until getEmployeeInfo is called.
 */
package com.veldedex.coppelapp.features.current_account.presentation.current_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.current_account.domain.model.EmployeeInfo
import com.veldedex.coppelapp.features.current_account.domain.use_case.GetEmployeeInfoUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CurrentAccountViewModel @Inject constructor(
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase
) : ViewModel() {

    private val _employeeInfoState = MutableLiveData<CurrentAccountState>()
    val employeeInfoState:LiveData<CurrentAccountState> = _employeeInfoState

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared. Calling it twice runs two collectors that both write the same LiveData.
     */
    fun getEmployeeInfo() {
        getEmployeeInfoUseCase().onEach { result ->
            when (result) {
                is Resource.Success -> {
                    _employeeInfoState.value =
                        CurrentAccountState(
                            isLoading = false,
                            employeeInfo = result.data
                        )
                }
                is Resource.Loading -> {
                    // Every branch builds a fresh state, so fields it does not pass fall back to
                    // their defaults. For example, a Loading emission clears any earlier
                    // employeeInfo and error.
                    _employeeInfoState.value =
                        CurrentAccountState(
                            isLoading = true
                        )
                }
                is Resource.Error -> {
                    // A null error message becomes an empty string, so the error field is never
                    // null.
                    _employeeInfoState.value =
                        CurrentAccountState(
                            isLoading = false,
                            error = result.message ?: ""
                        )
                }
            }
        }.launchIn(viewModelScope)
    }
}
