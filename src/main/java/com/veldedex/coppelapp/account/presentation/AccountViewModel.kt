/*
 * Backs the account screen by turning use-case flows into observable UI state. Each public call
 * method invokes one use case, collects its flow in viewModelScope through onEach and launchIn,
 * and maps every Loading, Error or Success emission into a fresh state object on a private mutable
 * holder. Fragments observe the read-only getters further down. Login is a chain:
 * callIsRecaptchaEnabled reads a feature flag, optionally routes through callRecaptchaLogin to
 * attach a token, and both paths end in callLogin. The public SingleLiveEvent vars are plain
 * shared slots that screens write and observe directly.
 */
package com.veldedex.coppelapp.account.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.account.domain.use_case.AccountStatementUseCase
import com.veldedex.coppelapp.account.domain.use_case.CustomerBalanceUseCase
import com.veldedex.coppelapp.commons.FirebaseState
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.commons.ResourceV2
import com.veldedex.coppelapp.core.domain.captcha.use_case.GetReCaptchaTokenUseCase
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFunctionalityUseCase
import com.veldedex.coppelapp.core.presentation.captcha.ReCaptchaTokenDataState
import com.veldedex.coppelapp.core.presentation.firebase.IsFunctionActiveState
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.domain.analytics.agreement.InvitationScreenViewAnalytics
import com.veldedex.coppelapp.features.payment.domain.use_case.GetActiveAgreementUseCase
import com.veldedex.coppelapp.features.payment.domain.use_case.GetAgreementAvailableUseCase
import com.veldedex.coppelapp.features.payment.presentation.agreement.account.ActiveAgreementState
import com.veldedex.coppelapp.orders.model.Order
import com.veldedex.coppelapp.payments.model.ProtectionClub
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import com.veldedex.coppelapp.session.presentation.LoginState
import com.veldedex.coppelapp.user_profile.domain.use_case.GetProfileDbUseCase
import com.veldedex.coppelapp.user_profile.presentation.profile.GetProfileFromDBState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import javax.inject.Inject

/**
 * Hilt builds this with every use case injected. invitationScreenViewAnalytics is public so
 * callers can reach it directly.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountStatementUseCase: AccountStatementUseCase,
    private val checkFunctionalityUseCase: GetFunctionalityUseCase,
    private val customerBalanceUseCase: CustomerBalanceUseCase,
    private val loginUseCase: LoginUseCase,
    private val getReCaptchaTokenUseCase: GetReCaptchaTokenUseCase,
    private val getProfileDbUseCase: GetProfileDbUseCase,
    private val getQuantityProductsUseCase: GetQuantityProductsUseCase,
    val invitationScreenViewAnalytics: InvitationScreenViewAnalytics,
    private val getAgreementAvailableUseCase: GetAgreementAvailableUseCase,
    private val getActiveAgreementUseCase: GetActiveAgreementUseCase,

    ) : ViewModel() {

    /**
     * Backing holders written with postValue, which may be called from any thread and delivers the
     * update on the main thread.
     */
    private val _accountStatementLiveData = MutableLiveData<AccountStatementState>()
    private val _isFunctionActiveLiveData = MutableLiveData<IsFunctionActiveState>()
    private val _customerBalanceLiveData = MutableLiveData<CustomerBalanceState>()
    private val _loginLiveData = MutableLiveData<LoginState>()
    private val _getReCaptchaTokenDataLiveData = MutableLiveData<ReCaptchaTokenDataState>()
    private val _getProfileDbLiveData = MutableLiveData<GetProfileFromDBState>()
    /**
     * These two are written with value assignment, which LiveData only allows on the main thread.
     * That holds because viewModelScope runs collection on the main dispatcher.
     */
    private val _agreementActiveState = SingleLiveEvent<FirebaseState>()
    private val _getActiveAgreementState = SingleLiveEvent<ActiveAgreementState>()
    /**
     * These are declared var, so replacing an instance leaves observers that were already attached
     * on the old object.
     */
    var accountStatement = SingleLiveEvent<AccountStatement>()
    var isClubProtectionActive = SingleLiveEvent<Boolean>()
    var protectionClubData = SingleLiveEvent<ProtectionClub>()
    var protectionClubDaysToExpire = SingleLiveEvent<Long>()
    var paymentCopyButton = SingleLiveEvent<String>()
    var selectedFragment = SingleLiveEvent<Fragment>()
    var toolbarTitle = SingleLiveEvent<String>()
    var isMaxRewardsActive = SingleLiveEvent<Boolean>()
    var openFragmentType = SingleLiveEvent<String>()
    var detailSelectedScreen = SingleLiveEvent<Int>()
    var purchasesData = SingleLiveEvent<ArrayList<Order>>()
    var clubProtectionThirdPaymentIsActive = SingleLiveEvent<Boolean>()
    var showCreditInformation = SingleLiveEvent<String>()
    private val _isRecaptchaEnabled = MutableLiveData<IsFunctionActiveState>()
    private val _getQuantityState = MutableLiveData<CartQuantityState>()

    /**
     * Every call starts a new, independent collection. If two logins overlap, whichever emission
     * posts last decides what loginLiveData shows. An error carries only the message and leaves
     * user unset.
     */
    private fun callLogin(request: LoginRequest) {
        loginUseCase(request).onEach {
            when (it) {
                is ResourceV2.Error -> {
                    _loginLiveData.postValue(LoginState(isLoading = false, error = it.message))
                }
                is ResourceV2.Loading -> {
                    _loginLiveData.postValue(LoginState(isLoading = true))
                }
                is ResourceV2.Success -> {
                    _loginLiveData.postValue(LoginState(isLoading = false, user = it.data))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only reached when the reCAPTCHA flag is on. On Error it logs in anyway with the request as
     * the caller left it. A Success with null data neither sets a token nor calls login, so no
     * login state follows.
     */
    private fun callRecaptchaLogin(request: LoginRequest) {
        getReCaptchaTokenUseCase().onEach {
            when (it) {
                is Resource.Error -> callLogin(request)
                is Resource.Loading -> _getReCaptchaTokenDataLiveData.postValue(ReCaptchaTokenDataState(true))
                is Resource.Success -> it.data?.let { data ->
                    request.apply {
                        // This mutates the caller's LoginRequest in place, so the same object goes
                        // on to callLogin with the token attached.
                        token = data.token
                        // Only the letter case changes: with Play Services available the source is
                        // "Android", otherwise "android".
                        source =
                            if (data.isGooglePlayServicesAvailable) "Android" else "android"
                    }
                    callLogin(request)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shares its name with the agreementActiveState property; the parentheses at the call site
     * pick the function. Error maps to FirebaseState(false, false), so a failure reads the same as
     * an unavailable agreement. Loading maps to FirebaseState(true).
     */
    fun agreementActiveState() {
        getAgreementAvailableUseCase().onEach {
            when (it) {
                is Resource.Error -> _agreementActiveState.value = FirebaseState(false, false)
                is Resource.Loading -> _agreementActiveState.value = FirebaseState(true)
                is Resource.Success -> _agreementActiveState.value = FirebaseState(false, it.data)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loading, error and success each replace the whole state, so a new load clears any previous
     * statement or error from the observed value.
     */
    fun callAccountStatement(accountStatementBody: AccountStatementBody) {
        accountStatementUseCase(accountStatementBody).onEach {
            when (it) {
                is ResourceV2.Error -> {
                    _accountStatementLiveData.postValue(
                        AccountStatementState(
                            isLoading = false,
                            error = it.message
                        )
                    )
                }
                is ResourceV2.Loading -> {
                    _accountStatementLiveData.postValue(
                        AccountStatementState(
                            isLoading = true
                        )
                    )
                }
                is ResourceV2.Success -> {
                    _accountStatementLiveData.postValue(
                        AccountStatementState(
                            isLoading = false,
                            accountStatement = it.data
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The functionality name is passed straight through to the use case. Every name posts to the
     * same _isFunctionActiveLiveData, so two overlapping checks for different names overwrite each
     * other's result.
     */
    fun callClubProtection(function: String) {
        checkFunctionalityUseCase(function).onEach {
            when (it) {
                is Resource.Error -> {
                    _isFunctionActiveLiveData.postValue(
                        IsFunctionActiveState(
                            isLoading = false,
                            error = it.message
                        )
                    )
                }
                is Resource.Loading -> {
                    _isFunctionActiveLiveData.postValue(
                        IsFunctionActiveState(
                            isLoading = true
                        )
                    )
                }
                is Resource.Success -> {
                    _isFunctionActiveLiveData.postValue(
                        IsFunctionActiveState(
                            isLoading = false,
                            isFunctionActive = it.data
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The constructor arguments are positional: loading flag, balance data, then error. The error
     * message is wrapped in a new Throwable, so observers get a Throwable with no original stack.
     */
    fun callCustomerBalance(customerId: String) {
        customerBalanceUseCase(customerId).onEach {
            when (it) {
                is Resource.Error -> {
                    _customerBalanceLiveData.postValue(
                        CustomerBalanceState(isLoading = false, null, Throwable(it.message))
                    )
                }
                is Resource.Loading -> {
                    _customerBalanceLiveData.postValue(
                        CustomerBalanceState(
                            isLoading = true, null, null
                        )
                    )
                }
                is Resource.Success -> _customerBalanceLiveData.postValue(
                    CustomerBalanceState(
                        isLoading = false, it.data, null
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The flag "isRecaptchaLoginEnabled" selects the login path. Only Loading is reported, on
     * _isRecaptchaEnabled. On Error, or when the flag is false, token and source are cleared and
     * login runs directly. When it is true, the reCAPTCHA path runs. A Success with null data
     * starts no login at all.
     */
    fun callIsRecaptchaEnabled(loginRequest: LoginRequest) {
        checkFunctionalityUseCase("isRecaptchaLoginEnabled").onEach {
            when (it) {
                is Resource.Error -> {
                    // This clears any token or source left on a reused request, so a stale token
                    // is never sent on the plain path.
                    loginRequest.apply {
                        token = null
                        source = null
                    }
                    callLogin(loginRequest)
                }
                is Resource.Loading -> _isRecaptchaEnabled.postValue(IsFunctionActiveState(true))
                is Resource.Success -> it.data?.let { isActive ->
                    if (isActive) callRecaptchaLogin(loginRequest)
                    else {
                        loginRequest.apply {
                            token = null
                            source = null
                        }
                        callLogin(loginRequest)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Read-only view of the statement state filled by callAccountStatement.
     */
    val accountStatementLiveData: LiveData<AccountStatementState>
        get() = _accountStatementLiveData

    /**
     * A null error message becomes an empty string. An observer checking for a non-empty error
     * will therefore treat a message-less failure as no error.
     */
    fun getActiveAgreement(request: AgreementCandidateRequest) {
        getActiveAgreementUseCase(request).onEach {
            when (it) {
                is Resource.Error -> _getActiveAgreementState.value = ActiveAgreementState(
                    error = it.message ?: ""
                )
                is Resource.Loading -> _getActiveAgreementState.value = ActiveAgreementState(
                    isLoading = true
                )
                is Resource.Success -> _getActiveAgreementState.value = ActiveAgreementState(
                    agreement = it.data
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Exposed as SingleLiveEvent rather than LiveData, unlike most getters here.
     */
    val agreementActiveState: SingleLiveEvent<FirebaseState>
        get() = _agreementActiveState

    /**
     * Fed by callCustomerBalance; on error, the Throwable carries the use-case message.
     */
    val customerBalanceLiveData: LiveData<CustomerBalanceState>
        get() = _customerBalanceLiveData

    /**
     * Fed by getActiveAgreement through main-thread value assignment.
     */
    val getActiveAgreementState: SingleLiveEvent<ActiveAgreementState>
        get() = _getActiveAgreementState

    /**
     * Fed by getProfile, which reads the profile through GetProfileDbUseCase.
     */
    val getProfileLiveData: LiveData<GetProfileFromDBState>
        get() = _getProfileDbLiveData

    /**
     * Fed by getQuantityProducts.
     */
    val getQuantityState: LiveData<CartQuantityState>
        get() = _getQuantityState

    /**
     * Fed by callLogin, whether the call came through the reCAPTCHA path or the direct one.
     */
    val loginLiveData: LiveData<LoginState>
        get() = _loginLiveData

    /**
     * Same three-way mapping as callAccountStatement. The result lands in getProfile, and each
     * emission replaces the whole state.
     */
    fun getProfile() {
        getProfileDbUseCase().onEach {
            when (it) {
                is ResourceV2.Error -> _getProfileDbLiveData.postValue(
                    GetProfileFromDBState(
                        isLoading = false,
                        error = it.message
                    )
                )
                is ResourceV2.Loading -> _getProfileDbLiveData.postValue(
                    GetProfileFromDBState(
                        isLoading = true
                    )
                )
                is ResourceV2.Success -> _getProfileDbLiveData.postValue(
                    GetProfileFromDBState(
                        isLoading = false,
                        getProfile = it.data
                    )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A null error message becomes the literal "error", so this state's error is never empty on
     * failure. Success stores the use-case data as quantity.
     */
    fun getQuantityProducts(quantityRequest: CartQuantityRequest) {
        getQuantityProductsUseCase(quantityRequest).onEach {
            when (it) {
                is Resource.Error -> {
                    _getQuantityState.value =
                        CartQuantityState(error = it.message ?: "error")
                }
                is Resource.Loading -> _getQuantityState.value = CartQuantityState(isLoading = true)
                is Resource.Success -> _getQuantityState.value =
                    CartQuantityState(quantity = it.data)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shared output for callClubProtection checks of any functionality name.
     */
    val isFunctionActiveLiveData: LiveData<IsFunctionActiveState>
        get() = _isFunctionActiveLiveData
}
