/*
 * Turns the department use case's Resource stream into DepartmentState values exposed as LiveData.
 * Calling loadDepartment starts collecting in viewModelScope, so collection stops when the
 * ViewModel is cleared, and each emission replaces the whole state.
 */
package com.veldedex.coppelapp.category.department.presentation.department

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.category.department.domain.model.Department
import com.veldedex.coppelapp.category.department.domain.use_case.GetDepartmentUseCase
import com.veldedex.coppelapp.commons.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@HiltViewModel
class DepartmentViewModel @Inject constructor(
    private val getDepartmentUseCase: GetDepartmentUseCase
) : ViewModel() {

    /**
     * Stays null until the first emission, and only this class can write it.
     */
    private val _departmentState = MutableLiveData<DepartmentState>()
    val departmentState: LiveData<DepartmentState> = _departmentState

    fun loadDepartment(id: String) {
        // Each Resource variant maps to a fresh DepartmentState, so nothing carries over from the
        // previous state; for example, Success drops isLoading and error back to their defaults.
        // Setting value directly works because viewModelScope collects on the main dispatcher.
        getDepartmentUseCase(id).onEach { result: Resource<Department> ->
            when (result) {
                is Resource.Loading -> {
                    _departmentState.value = DepartmentState(isLoading = true)
                }
                is Resource.Success -> {
                    _departmentState.value = DepartmentState(department = result.data)
                }
                is Resource.Error -> {
                    // A null message falls back to the literal text error_default.
                    _departmentState.value =
                        DepartmentState(
                            error = result.message ?: "error_default"
                        )
                }
            }
        }.launchIn(viewModelScope)
    }
}
