package com.veldedex.coppelapp.current_account.viewModel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.current_account.model.CurrentAccountImpl
import com.veldedex.coppelapp.current_account.model.CurrentAccountRepository
import com.veldedex.coppelapp.current_account.model.EmployeeInfo

import kotlinx.coroutines.Dispatchers

class CurrentAccountViewModel(application: Application) :
    AndroidViewModel(application = application) {

    /**
     * Repository to handle operations related to current account view.
     */
    private val currentAccountRepository: CurrentAccountRepository = CurrentAccountImpl()

    /**
     * Mutable live data to notify about employee offer changes.
     */
    private val _employeeInfoLiveData = MutableLiveData<Result<EmployeeInfo?>>()

    /**
     * Returns a reference to the live data of employee info.
     * @return Live data of employee info.
     */
    fun getEmployeeInfoLiveData(): LiveData<Result<EmployeeInfo?>> = _employeeInfoLiveData

    /**
     * create passes app straight to the constructor; the repository is always built inside as
     * CurrentAccountImpl, never passed in.
     */
    companion object {
        /**
         * Creates a new instance of CurrentAccountViewModel.
         */
        fun create(app: Application) = CurrentAccountViewModel(app)
    }

    /**
     * Makes a call to get information about the logged employee.
     */
    fun initEmployeeInfo() {
        // viewModelScope ties this call to the view model's lifetime, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(_employeeInfoLiveData, Dispatchers.IO) {
            currentAccountRepository.callCollaboratorOffer()
        }
    }
}
