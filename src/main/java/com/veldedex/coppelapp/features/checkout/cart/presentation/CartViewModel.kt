/*
 * Exposes the cart screen's server calls as LiveData states. Each loader collects a use-case flow
 * of Resource values in viewModelScope and maps Loading, Success and Error onto a fresh state
 * object. The cart and quantity results go to plain MutableLiveData, while inventory, cart-update
 * and save-for-later results go through SingleLiveEvent. When getCart fails with an invalid guest
 * token, callLoginGuest runs a guest login and, on success, calls getCart again with
 * setGetCartRequest(). The analytics methods read the cart held in cart and send nothing while it
 * is null.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.GetCartRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.InventoryRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterProduct
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.SaveForLaterRequest
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.UpdateCartRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalyticsEvents
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.toCartAnalyticsEvent
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.veldedex.coppelapp.features.checkout.cart.domain.model.GetCart
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetCartUseCase
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetInventoryUseCase
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.SaveForLaterUseCase
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.UpdateCartUseCase
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.features.checkout.cart.presentation.products.GetCartState
import com.veldedex.coppelapp.features.checkout.cart.presentation.products.InventoryState
import com.veldedex.coppelapp.features.checkout.cart.presentation.save_for_later.SaveForLaterState
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCases
import com.veldedex.coppelapp.session.presentation.LoginGuestState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import java.util.ArrayList
import javax.inject.Inject

class CartViewModel @Inject constructor(
    private val getCartUseCase: GetCartUseCase,
    private val loginUseCases: LoginUseCases,
    private val cartAnalyticsEvents: CartAnalyticsEvents,
    private val getQuantityProductsUseCase: GetQuantityProductsUseCase,
    private val getInventoryUseCase: GetInventoryUseCase,
    private val updateCartUseCase: UpdateCartUseCase,
    private val saveForLaterUseCase: SaveForLaterUseCase,
): ViewModel() {

    /**
     * Plain LiveData keeps its last value, so an observer that subscribes later still gets the
     * latest cart, loading flag or error.
     */
    private val _getCartState = MutableLiveData<GetCartState>()
    val getCartState: LiveData<GetCartState> = _getCartState
    private val _getQuantityState = MutableLiveData<CartQuantityState>()
    val getQuantityState: LiveData<CartQuantityState> = _getQuantityState
    /**
     * Inventory, cart-update and save-for-later results are written through SingleLiveEvent
     * instead of plain MutableLiveData.
     */
    private val _getInventoryState = SingleLiveEvent<InventoryState>()
    val getInventoryState: LiveData<InventoryState> =_getInventoryState
    private val _updateCartState = SingleLiveEvent<GetCartState>()
    val updateCartState: LiveData<GetCartState> = _updateCartState
    private val _saveForLaterState = SingleLiveEvent<SaveForLaterState>()
    val saveForLaterState: LiveData<SaveForLaterState> = _saveForLaterState

    /**
     * Written only from callLoginGuest. It has no public LiveData, unlike the other states.
     */
    private val _loginGuestLiveData = SingleLiveEvent<LoginGuestState>()

    /**
     * Nothing in this class assigns cart. sendCartEvent reads it, so events are only sent after
     * some caller stores a cart here.
     */
    val cart = MutableLiveData<GetCart?>()
    val isDelete = MutableLiveData<Boolean>()
    val saveProduct = MutableLiveData<ArrayList<SaveForLaterProduct>?>()

    /**
     * Reached only from getCart's guest-token error branch. It builds the retry path: log in as
     * guest, then reload the cart.
     */
    private fun callLoginGuest(bodyLogin: LoginGuestRequest) {
        loginUseCases.loginGuestUseCase.invoke(bodyLogin).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // postValue queues the update for the main thread, unlike the direct value
                    // assignments used elsewhere in this class.
                    _loginGuestLiveData.postValue(LoginGuestState(isLoading = true))
                }
                is Resource.Success -> {
                    // A successful guest login fetches the cart again. If that call fails with the
                    // same token error, getCart starts another guest login.
                    getCart(setGetCartRequest())
                }
                is Resource.Error -> {
                    _loginGuestLiveData.postValue(
                        LoginGuestState(isLoading = false, error = Throwable(result.message))
                    )
                    // The cart state also gets the error. Otherwise observers of getCartState
                    // would see only the Loading state from the failed getCart and never a result.
                    _getCartState.value = GetCartState(error = result.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    fun sendCartEvent(
        interaction: String,
        navEventType: String = "i"
    ) {
        // apply on a null cart skips the whole block, so no analytics event is sent before a cart
        // is stored.
        cart.value?.apply {
            // The event is built from the whole cart, with navEventType passed through unchanged,
            // and interaction names the user action.
            val cartAnalyticsEvent = this.toCartAnalyticsEvent(navEventType)
            cartAnalyticsEvents.cartAnalyticsEvent(cartAnalyticsEvent, interaction)
        }
    }

    fun getInventory(inventoryRequest: InventoryRequest) {
        getInventoryUseCase(inventoryRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // onEach runs in viewModelScope's main-thread dispatcher, so setting value
                    // directly is allowed here.
                    _getInventoryState.value = InventoryState(isLoading = true)
                }
                is Resource.Success -> {
                    _getInventoryState.value = InventoryState(isLoading = false, inventory = result.data)
                }
                is Resource.Error -> {
                    _getInventoryState.value =
                        InventoryState(isLoading = false, error = result.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call launches a new collection. Overlapping calls can interleave their Loading and
     * result states on getQuantityState.
     */
    fun getQuantityProducts(quantityRequest: CartQuantityRequest){
        getQuantityProductsUseCase(quantityRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _getQuantityState.value = CartQuantityState(isLoading = true)
                }
                is Resource.Success -> {
                    _getQuantityState.value = CartQuantityState(quantity = result.data)
                }
                is Resource.Error -> {
                    _getQuantityState.value =
                        CartQuantityState(error = result.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The three interaction methods below follow one pattern. The product is stored on the shared
     * event inside cartAnalyticsEvents first, and then sendCartEvent runs with a fixed interaction
     * label, so this order must stay.
     */
    fun interactionDeleteProduct(product: CartOrderItem) {
        cartAnalyticsEvents.cartAnalyticsEvent.product = product

        sendCartEvent("Eliminar producto")
    }

    fun interactionProductInfoSelection(product: CartOrderItem) {
        cartAnalyticsEvents.cartAnalyticsEvent.product = product

        sendCartEvent("Selección de informacion producto")
    }

    fun interactionSaveForLater(product: CartOrderItem) {
        cartAnalyticsEvents.cartAnalyticsEvent.product = product

        sendCartEvent("Guardar para despues")
    }

    /**
     * The state built on Success carries only result.data in save. Error falls back to "error"
     * when the message is null.
     */
    fun saveForLater(saveForLaterRequest: SaveForLaterRequest) {
        saveForLaterUseCase(saveForLaterRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _saveForLaterState.value = SaveForLaterState(isLoading = true)
                }
                is Resource.Success -> {
                    _saveForLaterState.value = SaveForLaterState(save = result.data)
                }
                is Resource.Error -> {
                    _saveForLaterState.value =
                        SaveForLaterState(error = result.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Passes the analytics object straight through. Unlike sendCartEvent, it does not depend on
     * cart being set.
     */
    fun sendRemoveFromCartEvent(productAnalytics: CartAnalytics){
        cartAnalyticsEvents.removeFromCartAnalytics(productAnalytics)
    }

    /**
     * total is forwarded as the given string, with no formatting or parsing here.
     */
    fun sendViewCartEvent(listCartAnalytics: ArrayList<CartAnalytics>, total: String){
        cartAnalyticsEvents.viewCartAnalytics(listCartAnalytics, total)
    }

    /**
     * The updated cart goes to updateCartState, not getCartState. Observers of getCartState keep
     * the previous cart until getCart runs again or a guest-login error is posted.
     */
    fun updateCart(updateCartRequest: UpdateCartRequest){
        updateCartUseCase(updateCartRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _updateCartState.value = GetCartState(isLoading = true)
                }
                is Resource.Success -> {
                    _updateCartState.value = GetCartState(cart = result.data)
                }
                is Resource.Error -> {
                    _updateCartState.value = GetCartState(error = result.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Entry point for loading the cart, and also the target of the guest-login retry in
     * callLoginGuest.
     */
    fun getCart(getCartRequest: GetCartRequest){
        getCartUseCase(getCartRequest).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    _getCartState.value = GetCartState(isLoading = true)
                }
                is Resource.Success -> {
                    _getCartState.value = GetCartState(cart = result.data)
                }
                is Resource.Error -> {
                    // An invalid guest token triggers a new guest login, which then reloads the cart
                    if(result.message == "errorTokenGuest") {
                        // A default LoginGuestRequest is sent, so the retry needs no data from the
                        // failed request.
                        callLoginGuest(LoginGuestRequest())
                    }else {
                        // Every other error, including one with a null message, becomes an error
                        // state, with "error" used in place of a missing message.
                        _getCartState.value = GetCartState(error = result.message ?: "error")
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

}
