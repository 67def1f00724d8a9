/*
 * Loads the cart's product quantity and exposes it as LiveData for the screen to observe.
 * getQuantityProducts collects the use case's flow of Resource values and turns each into a new
 * CartQuantityState. Loading, success and error each replace the whole state.
 */
package com.veldedex.coppelapp.core.presentation.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent

@HiltViewModel
class JournalViewModel @Inject constructor(
    private val getQuantityProductsUseCase: GetQuantityProductsUseCase
) : ViewModel() {

    val hideActionBar = SingleLiveEvent<Boolean>()
    private val _getQuantityState = MutableLiveData<CartQuantityState>()
    val getQuantityState: LiveData<CartQuantityState>
        get() = _getQuantityState

    fun getQuantityProducts(quantityRequest: CartQuantityRequest) {
        // Each call starts its own collection in viewModelScope, and that collection is cancelled
        // when the ViewModel is cleared. Calls that overlap all write to the same state, so the
        // last emission wins.
        getQuantityProductsUseCase.invoke(quantityRequest).onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // A new state object is built for each emission, so a quantity or error from
                    // an earlier emission is not kept; fields not passed take the constructor's
                    // defaults.
                    _getQuantityState.value = CartQuantityState(isLoading = true)
                }
                is Resource.Success -> {
                    _getQuantityState.value = CartQuantityState(
                        quantity = resource.data
                    )
                }
                is Resource.Error -> {
                    // A null message falls back to the literal "error", so observers always get a
                    // non-null error text on failure.
                    _getQuantityState.value = CartQuantityState(
                        error = resource.message ?: "error"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
