/*
 * Fetches the user's loan data and builds the loan modal's content for the UI. Two methods call
 * the same repository endpoint with the same checks but write to separate LiveData, so observers
 * of loansLiveData and userLoanModalMessage are fed independently. getProfileDB takes an already
 * fetched LoanModal and combines it with the stored profile's name and two string resources. It
 * posts loading, success or error states to getProfileDbLiveData. Only read-only LiveData views
 * are exposed.
 */
package com.veldedex.coppelapp.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.launch
import com.veldedex.coppelapp.home.model.HomeRepository
import com.veldedex.coppelapp.home.model.HomeRepositoryImpl
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.model.UserLoanMessages
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBLoanState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoanModalViewModel @Inject constructor(
    private val getProfileDbUseCase: GetProfileDbUseCase
) : ViewModel() {

    private val homeRepository : HomeRepository = HomeRepositoryImpl()
    private val _loansLiveData = MutableLiveData<Result<LoanModal>>()
    private val _userLoanModalMessage = MutableLiveData<Result<LoanModal>>()
    private val _getProfileDbLiveData = MutableLiveData<GetProfileFromDBLoanState>()

    fun fetchUserLoanModalMessages(){
        viewModelScope.launch(
            _userLoanModalMessage,
            Dispatchers.IO
        ) {
            homeRepository.callInitLoans().apply {
                // A response is accepted only when codeError is 0 and loanMaxLoanAmount is not
                // exactly the string "0". For example, codeError 0 with "0" throws, codeError 0
                // with "5000" returns the LoanModal through apply, and any nonzero codeError
                // throws with the server's userMessage.
                if (codeError == 0){
                    if (loanMaxLoanAmount == "0"){
                        throw Exception("This User don't have available loans.")
                    }
                    else{
                        return@apply
                    }
                }
                else{
                    throw Exception(userMessage)
                }
            }
        }
    }

    val getProfileDbLiveData: LiveData<GetProfileFromDBLoanState>
        get() = _getProfileDbLiveData

    val loansLiveData: LiveData<Result<LoanModal>>
        get() = _loansLiveData

    fun getProfileDB(loanModal: LoanModal){
        // Each call starts a new collection of the use case's flow, tied to viewModelScope and so
        // cancelled with the ViewModel. postValue allows emissions from any thread, but values
        // posted in quick succession can be merged, so observers may see only the last one.
        getProfileDbUseCase.invoke().onEach {
            when(it){
                is ResourceV2.Loading -> {
                    _getProfileDbLiveData.postValue(GetProfileFromDBLoanState(
                        isLoading = true
                    ))
                }
                is ResourceV2.Success -> {
                    // The title resource goes first and the body text second, in that list order.
                    val loanMessages = arrayListOf<Int>()

                    loanMessages.add(R.string.loan_modal_tittle)
                    loanMessages.add(R.string.loan_modal_text)

                    // Missing name parts become empty strings, so a profile with only a first name
                    // yields that name plus a trailing space, and one with neither yields a single
                    // space.
                    _getProfileDbLiveData.postValue(GetProfileFromDBLoanState(
                        isLoading = false,
                        getProfile = UserLoanMessages(loanModal, loanMessages, (it.data?.firstName?:"") +" "+ (it.data?.lastName ?: ""))
                    ))
                }
                is ResourceV2.Error -> {
                    _getProfileDbLiveData.postValue(GetProfileFromDBLoanState(
                        isLoading = false,
                        error = it.message
                    ))
                }
            }
        }.launchIn(viewModelScope)
    }

    val userLoanModalMessage: LiveData<Result<LoanModal>>
        get() = _userLoanModalMessage

    fun initLoans() {
        viewModelScope.launch(
            _loansLiveData,
            Dispatchers.IO
        ) {
            // Applies the same rules as fetchUserLoanModalMessages; only the target LiveData
            // differs.
            homeRepository.callInitLoans().apply {
                if (codeError == 0){
                    if (loanMaxLoanAmount == "0"){
                        throw Exception("This User don't have available loans.")
                    }
                    else{
                        return@apply
                    }
                }
                else{
                    throw Exception(userMessage)
                }
            }
        }
    }

}
