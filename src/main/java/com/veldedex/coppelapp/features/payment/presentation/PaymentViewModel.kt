/*
 * Holds the UI state for the payment and agreement screens. Each trigger method calls one use
 * case, collects its Flow in viewModelScope, and turns every Loading, Success or Error emission
 * into a new state object stored in a holder that the screens observe. Most results go to private
 * SingleLiveEvent holders exposed through getters, while the profile result goes to a plain
 * MutableLiveData. The public MutableLiveData fields carry selections between screens that share
 * this view model, and nothing here reads or validates them. The trigger methods are independent:
 * calling one twice starts a second collection that writes to the same holder.
 */
package com.veldedex.coppelapp.features.payment.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.FinishPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.GetPaymentRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.RegisterAgreementRequest
import com.veldedex.coppelapp.features.payment.data.remote.request.agreement.AgreementEmailRequest
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.domain.analytics.PaymentAnalyticsEvents
import com.veldedex.coppelapp.features.payment.domain.model.FinishPaymentState
import com.veldedex.coppelapp.features.payment.domain.model.LandingGuestState
import com.veldedex.coppelapp.features.payment.domain.model.PaymentState
import com.veldedex.coppelapp.features.payment.domain.model.Payments
import com.veldedex.coppelapp.features.payment.domain.use_case.FinishPaymentUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementAvailableUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementCandidateUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetCashPaymentAvailableUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetEmployeePaymentAvailableUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetLandingGuestPaymentUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetPaymentUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetThirdAccountsAvailableUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.RegisterAgreementUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.SendAgreementEmailUseCase
import com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation.AgreementMailState
import com.veldedex.coppelapp.features.payment.presentation.agreement.confirmation.RegisterAgreementState
import com.veldedex.coppelapp.features.payment.presentation.agreement.landing.CandidateState
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileFromDBUseCase
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent

/**
 * Gets every use case by constructor injection. paymentAnalyticsEvents is public so observing
 * screens can log events themselves, and no method here calls it.
 */
class PaymentViewModel @Inject constructor(
    private val getPaymentUseCase: GetPaymentUseCase,
    private val finishPaymentUseCase: FinishPaymentUseCase,
    private val getThirdAccountsAvailableUseCase: GetThirdAccountsAvailableUseCase,
    private val getCashPaymentAvailableUseCase: GetCashPaymentAvailableUseCase,
    private val getEmployeePaymentAvailableUseCase: GetEmployeePaymentAvailableUseCase,
    private val getLandingGuestPaymentUseCase: GetLandingGuestPaymentUseCase,
    private val getAgreementAvailableUseCase: GetAgreementAvailableUseCase,
    private val getProfileDbUseCase: GetProfileFromDBUseCase,
    private val getAgreementCandidateUseCase: GetAgreementCandidateUseCase,
    private val registerAgreementUseCase: RegisterAgreementUseCase,
    private val sendAgreementEmailUseCase: SendAgreementEmailUseCase,
    val paymentAnalyticsEvents: PaymentAnalyticsEvents
): ViewModel() {

    /**
     * A plain property, not a LiveData, so changing it notifies no observer and screens must read
     * it directly when they need it.
     */
    var isThirdPayment = false

    /**
     * Private backing holders like this one are written only from the collectors below, and each
     * is exposed through a getter function or property.
     */
    private val _getPaymentState = SingleLiveEvent<PaymentState>()
    private val _getFinishPaymentState = SingleLiveEvent<FinishPaymentState>()
    /**
     * The payment data held in these three fields is written and read by the screens, and no
     * method in this class touches it.
     */
    val creditPayment = MutableLiveData<Payments>()
    val creditThirdPayment = MutableLiveData<Payments>()
    val finalCreditAccounts = MutableLiveData<Payments>()
    /**
     * Holds the card request chosen in the UI. callFinishPayment takes its request as a parameter
     * and does not read this field.
     */
    val creditCard = MutableLiveData<FinishPaymentRequest>()
    /**
     * Declared var, so the holder itself can be replaced; an observer stays attached to the
     * instance it subscribed to and sees nothing posted to a replacement.
     */
    var paymentIconSecurity = MutableLiveData<String>()
    var raiseLoanOnPayments = MutableLiveData<String>()
    /**
     * For these four flags, the first FirebaseState argument is true only for a Loading emission;
     * Success and Error both pass false, with the data or the error text after it.
     */
    private val _thirdAccountActiveState = SingleLiveEvent<FirebaseState>()
    private val _cashPaymentActiveState = SingleLiveEvent<FirebaseState>()
    private val _agreementActiveState = SingleLiveEvent<FirebaseState>()
    private val _employeePaymentActiveState = SingleLiveEvent<FirebaseState>()
    private val _landingGuestState = SingleLiveEvent<LandingGuestState>()
    /**
     * The list of payments carried into the agreement flow, written and read outside this class.
     */
    val paymentsToAgreement = MutableLiveData<ArrayList<Payment>>()
    /**
     * A plain MutableLiveData that keeps its last value, so an observer that subscribes later
     * still receives the latest profile state.
     */
    private val _getProfileDbLiveData = MutableLiveData<GetProfileFromDBState>()
    private val _getCandidateState = SingleLiveEvent<CandidateState>()
    private val _getRegisterAgreementState = SingleLiveEvent<RegisterAgreementState>()
    /**
     * Starts at false rather than null, so observers never receive an empty value for it.
     */
    val agreementDoneState = MutableLiveData(false)
    private val _getAgreementMailState = SingleLiveEvent<AgreementMailState>()

    fun thirdAccountActiveState() {
        // Assigning .value is allowed here because viewModelScope collects on the main dispatcher,
        // and onEach runs in the collector's context whatever dispatcher the use case uses
        // upstream.
        getThirdAccountsAvailableUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    _thirdAccountActiveState.value = FirebaseState(false, resource.data)
                }
                is Resource.Error -> {
                    // A null error message becomes an empty string, so observers must check more
                    // than whether the error text is non-null to tell success from failure.
                    _thirdAccountActiveState.value = FirebaseState(false, error = resource.message ?: "")
                }
                is Resource.Loading -> {
                    _thirdAccountActiveState.value = FirebaseState(true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun cashPaymentActiveState() {
        getCashPaymentAvailableUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    _cashPaymentActiveState.value =
                        FirebaseState(false, resource.data)
                }

                is Resource.Error -> {
                    _cashPaymentActiveState.value =
                        FirebaseState(false, error = resource.message ?: "")
                }

                is Resource.Loading -> {
                    _cashPaymentActiveState.value = FirebaseState(true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun agreementActiveState() {
        getAgreementAvailableUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    // A Success passes the use case's value through unchanged, and an Error is
                    // mapped to the same shape with a false value, as noted below.
                    _agreementActiveState.value =
                        FirebaseState(false, resource.data)
                }

                is Resource.Error -> {
                    // A failed lookup is reported as "agreement not available"
                    _agreementActiveState.value =
                        FirebaseState(false, false)
                }

                is Resource.Loading -> {
                    _agreementActiveState.value = FirebaseState(true)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun employeePaymentActiveState() {
        getEmployeePaymentAvailableUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Success -> {
                    _employeePaymentActiveState.value =
                        FirebaseState(false, resource.data)
                }

                is Resource.Error -> {
                    _employeePaymentActiveState.value =
                        FirebaseState(false, error = resource.message ?: "")
                }

                is Resource.Loading -> {
                    _employeePaymentActiveState.value = FirebaseState(true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * These getters return the mutable holders themselves, not LiveData, so a caller could also
     * write to them.
     */
    fun getEmployeePaymentActiveState() = _employeePaymentActiveState
    fun getCashPaymentActiveState() = _cashPaymentActiveState
    fun getThirdAccountActiveState() = _thirdAccountActiveState
    fun getAgreementActiveState() = _agreementActiveState

    /**
     * Each emission builds a new CandidateState with a single field set. Loading, then Success,
     * gives two separate objects, and the second does not keep isLoading from the first.
     */
    fun getAgreementCandidate(candidateRequest: AgreementCandidateRequest) {
        getAgreementCandidateUseCase.invoke(candidateRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getCandidateState.value = CandidateState(
                        isLoading = true
                    )
                }

                is Resource.Success -> {
                    _getCandidateState.value = CandidateState(
                        candidate = resource.data
                    )
                }

                is Resource.Error -> {
                    _getCandidateState.value = CandidateState(
                        error = resource.message ?: ""
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Exposed as a property, while the four availability holders above use getter functions; both
     * forms return the same mutable holder.
     */
    val getCandidateState: SingleLiveEvent<CandidateState>
        get() = _getCandidateState

    /**
     * Sends the request through the use case and reports progress in getFinishPaymentState. A
     * Loading, Success, Error sequence gives observers three separate FinishPaymentState values in
     * that order.
     */
    fun callFinishPayment(finishPaymentRequest: FinishPaymentRequest) {
        finishPaymentUseCase.invoke(finishPaymentRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getFinishPaymentState.value = FinishPaymentState(
                        isLoading = true,
                    )
                }

                is Resource.Success -> {
                    _getFinishPaymentState.value = FinishPaymentState(
                        finishPayment = resource.data,
                    )
                }

                is Resource.Error -> {
                    // The error text defaults to an empty string when the use case gives no
                    // message, as in the other Resource-based collectors.
                    _getFinishPaymentState.value = FinishPaymentState(
                        error = resource.message ?: "",
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    val getFinishPaymentState: SingleLiveEvent<FinishPaymentState>
        get() = _getFinishPaymentState

    val getPaymentState: SingleLiveEvent<PaymentState>
        get() = _getPaymentState

    val getRegisterAgreementState: SingleLiveEvent<RegisterAgreementState>
        get() = _getRegisterAgreementState

    val getAgreementMailState: SingleLiveEvent<AgreementMailState>
        get() = _getAgreementMailState

    /**
     * The only holder exposed as read-only LiveData. It is also the only one written with
     * postValue.
     */
    val getProfileLiveData: LiveData<GetProfileFromDBState>
        get() = _getProfileDbLiveData

    /**
     * Takes no input and reports the guest landing data through _landingGuestState, which is read
     * with getLandingGuestState.
     */
    fun getLandingGuest() {
        getLandingGuestPaymentUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _landingGuestState.value = LandingGuestState(
                        isLoading =true
                    )
                }

                is Resource.Success -> {
                    _landingGuestState.value = LandingGuestState(
                        landingGuestPayment = resource.data
                    )
                }

                is Resource.Error -> {
                    _landingGuestState.value = LandingGuestState(
                        error = resource.message ?: ""
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    fun getLandingGuestState() = _landingGuestState

    /**
     * Loads the payments for the given request. Calling this again while an earlier collection is
     * still running lets both write to _getPaymentState, so the last emission received wins.
     */
    fun getPayment(getPaymentRequest: GetPaymentRequest) {
        getPaymentUseCase.invoke(getPaymentRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getPaymentState.value = PaymentState(
                        isLoading = true,
                    )
                }
                is Resource.Success -> {
                    _getPaymentState.value = PaymentState(
                        payments = resource.data,
                    )
                }
                is Resource.Error -> {
                    _getPaymentState.value = PaymentState(
                        error = resource.message ?: "",
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Uses ResourceV2 instead of Resource, and postValue instead of assigning value. postValue can
     * be called from any thread, but if several posts happen before the main thread runs, only the
     * last is delivered, so a short Loading state may never reach observers.
     */
    fun getProfile(){
        getProfileDbUseCase().onEach { v ->
            when (v) {
                is ResourceV2.Loading -> {
                    _getProfileDbLiveData.postValue(GetProfileFromDBState(true))
                }
                is ResourceV2.Success -> {
                    _getProfileDbLiveData.postValue(GetProfileFromDBState(false, v.data))
                }
                is ResourceV2.Error -> {
                    // The message is passed on as given, with no empty-string fallback, unlike the
                    // Resource-based collectors.
                    _getProfileDbLiveData.postValue(GetProfileFromDBState(false, error = v.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Registers the agreement described by the request. The Success data goes into the field named
     * candidate on RegisterAgreementState.
     */
    fun registerAgreement(registerRequest: RegisterAgreementRequest) {
        registerAgreementUseCase.invoke(registerRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getRegisterAgreementState.value = RegisterAgreementState(
                        isLoading = true,
                    )
                }

                is Resource.Success -> {
                    _getRegisterAgreementState.value = RegisterAgreementState(
                        candidate = resource.data,
                    )
                }

                is Resource.Error -> {
                    _getRegisterAgreementState.value = RegisterAgreementState(
                        error = resource.message ?: "",
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the agreement email for the request and puts the use case's Success data in the email
     * field of AgreementMailState.
     */
    fun sendAgreementEmail(request: AgreementEmailRequest) {
        sendAgreementEmailUseCase.invoke(request).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    _getAgreementMailState.value = AgreementMailState(
                        isLoading = true,
                    )
                }

                is Resource.Success -> {
                    _getAgreementMailState.value = AgreementMailState(
                        email = resource.data
                    )
                }

                is Resource.Error -> {
                    // Like the other collectors, a failure without a message reaches observers as
                    // an empty error string.
                    _getAgreementMailState.value = AgreementMailState(
                        error = resource.message ?: "",
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

}
