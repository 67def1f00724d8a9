/*
 * Runs three wallet requests (credit balance, e-commerce profile and customer credentials) and
 * turns each one's progress into a state object for the screen to observe. Each fetch method calls
 * its use case, which returns a flow of Resource values, and collects it in viewModelScope, so
 * collection stops when the ViewModel is cleared. Each emission becomes a new state holding
 * loading, data or an error message, written to a private MutableLiveData and exposed through a
 * read-only LiveData. The analytics method first stores the account name and client number on the
 * shared events object, then fires the wallet-entry event.
 */
package com.veldedex.coppelapp.walletnew.presentation.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.walletnew.data.remote.request.GetVeldedexCreditBalanceRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.ProfileEcommerceWalletRequest
import com.veldedex.coppelapp.walletnew.data.remote.request.SetCredentialsWalletRequest
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsEvents
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletMainAnalytics
import com.veldedex.coppelapp.walletnew.domain.model.CreditVeldedexBalace
import com.veldedex.coppelapp.walletnew.domain.model.CustomerWallet
import com.veldedex.coppelapp.walletnew.domain.model.ProfileEcommerce
import com.veldedex.coppelapp.walletnew.domain.use_case.GetVeldedexCreditBalanceUseCase
import com.veldedex.coppelapp.walletnew.domain.use_case.ProfileEcommerceWalletUseCase
import com.veldedex.coppelapp.walletnew.domain.use_case.SetCredentialsWalletUseCase
import com.veldedex.coppelapp.walletnew.presentation.VeldedexCreditBalanceState
import com.veldedex.coppelapp.walletnew.presentation.CustomerteWalletState
import com.veldedex.coppelapp.walletnew.presentation.ProfileEcommerceState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Hilt builds this with its three use cases and the analytics events object; the analytics object
 * is public, so callers can reach its fields directly.
 */
@HiltViewModel
class WalletViewModel @Inject constructor(
    private val getVeldedexCreditBalanceUseCase: GetVeldedexCreditBalanceUseCase,
    private val profileEcommerceWalletUseCase: ProfileEcommerceWalletUseCase,
    private val setCredentialsWalletUseCase: SetCredentialsWalletUseCase,
    val walletAnalyticsEvents: WalletAnalyticsEvents
) : ViewModel() {

    val profileEcommerceWallet = MutableLiveData<ProfileEcommerce>()
    val creditoVeldedexBalance = MutableLiveData<CreditVeldedexBalace>()
    var onClientNumberChange = MutableLiveData<String>()
    /**
     * Each of these holds one whole state object that is replaced on every emission, so observers
     * see loading, data or error as a single snapshot rather than a merge of fields.
     */
    private val _veldedexCreditBalanceState = MutableLiveData<VeldedexCreditBalanceState>()
    private val _profileEcommerceWalletState = MutableLiveData<ProfileEcommerceState>()
    private val _customerWalletState = MutableLiveData<CustomerteWalletState>()

    /**
     * Exposed as plain LiveData so that only this class can post new states.
     */
    val veldedexCreditBalanceState: LiveData<VeldedexCreditBalanceState> =
        _veldedexCreditBalanceState
    val profileEcommerceWalletState: LiveData<ProfileEcommerceState> =
        _profileEcommerceWalletState
    val customerteWalletState: LiveData<CustomerteWalletState> =
        _customerWalletState

    /**
     * Función que obtiene el balance actualizado de la tarjeta de crédito
     * @param getVeldedexCreditBalanceRequest Body con la información necesario para hacer la petición
     */
    fun getVeldedexCreditBalance(
        getVeldedexCreditBalanceRequest: GetVeldedexCreditBalanceRequest
    ) {
        // Every call starts a new collection, so two calls in a row run two flows that write the
        // same state, and the last emission wins. The lambda runs in viewModelScope's main-thread
        // context, which the synchronous value setter requires.
        getVeldedexCreditBalanceUseCase(getVeldedexCreditBalanceRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // A fresh state object replaces the previous one, so earlier data or errors
                    // are not kept alongside the loading flag.
                    _veldedexCreditBalanceState.value = VeldedexCreditBalanceState(isLoading = true)
                }
                is Resource.Success -> {
                    _veldedexCreditBalanceState.value =
                        VeldedexCreditBalanceState(creditVeldedexBalace = result.data)
                }
                is Resource.Error -> {
                    // A null message becomes "ERROR", so an error state always carries some text
                    // for the screen to show.
                    _veldedexCreditBalanceState.value =
                        VeldedexCreditBalanceState(
                            error = result.message ?: "ERROR"
                        )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Función que obtiene los datos del perfil del usuario de Wallet
     * @param profileEcommerceWalletRequest Body con la información necesario para hacer la petición
     */
    fun getProfileEcommerceWallet(
        profileEcommerceWalletRequest: ProfileEcommerceWalletRequest
    ) {
        // Only the use-case call and launchIn run inside this try; an exception thrown there is
        // printed and swallowed, and the profile state keeps its last value.
        try {
            profileEcommerceWalletUseCase(profileEcommerceWalletRequest).onEach { result ->
                when (result) {
                    is Resource.Loading -> {
                        _profileEcommerceWalletState.value =
                            ProfileEcommerceState(isLoading = true)
                    }
                    is Resource.Success -> {
                        // result.data is passed as it is, so the success state holds whatever
                        // profile the use case emitted, null included.
                        _profileEcommerceWalletState.value =
                            ProfileEcommerceState(profileEcommerce = result.data)
                    }
                    is Resource.Error -> {
                        _profileEcommerceWalletState.value =
                            ProfileEcommerceState(
                                error = result.message ?: "ERROR"
                            )
                    }
                }
            }.launchIn(viewModelScope)
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Función que obtiene el número de cliente para Wallet
     */
    fun setCredentialsWallet(setCredentialsWalletRequest: SetCredentialsWalletRequest) {
        // Follows the same loading, success and error mapping as the two fetch methods, with the
        // result stored as the customer wallet.
        setCredentialsWalletUseCase(setCredentialsWalletRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _customerWalletState.value = CustomerteWalletState(isLoading = true)
                }
                is Resource.Success -> {
                    _customerWalletState.value =
                        CustomerteWalletState(customerWallet = result.data)
                }
                is Resource.Error -> {
                    _customerWalletState.value =
                        CustomerteWalletState(
                            error = result.message ?: "ERROR"
                        )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Función que envía el evento de llegando a mi cartera (entrar)
     * @param walletMainAnalytics Tipo de pantalla a analizar
     * @param accountName Nombre de la cuenta
     * @param clientNumber Numero de cliente
     */
    fun sendArrivingWalletEvent(
        walletMainAnalytics: WalletMainAnalytics,
        accountName: String,
        clientNumber: String
    ) {
        // These values are set as fields on the shared events object instead of being passed to
        // invoke, so they must be assigned before the invoke call below.
        walletAnalyticsEvents.walletMainAnalyticsEvents.accountName = accountName
        walletAnalyticsEvents.walletMainAnalyticsEvents.clientNumber =
            clientNumber
        // Sends the screen type together with the fixed event label "llegando a mi cartera".
        walletAnalyticsEvents.walletMainAnalyticsEvents.invoke(
            walletMainAnalytics,
            "llegando a mi cartera"
        )
    }
}
