/*
 * Turns the cart-quantity use case flow into CartQuantityState values exposed as LiveData for the
 * toolbar fragment. It also holds the searchTerm that the fragment reads for analytics. Each call
 * to getQuantityProducts starts a new collection in viewModelScope, which is cancelled when the
 * view model is cleared.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar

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

@HiltViewModel
class ToolbarViewModel @Inject constructor(
    private val getQuantityProductsUseCase: GetQuantityProductsUseCase
) : ViewModel() {

    private val _getQuantityState = MutableLiveData<CartQuantityState>()
    val getQuantityState: LiveData<CartQuantityState> = _getQuantityState

    var searchTerm = ""

    /**
     * Earlier collections are not cancelled here, so whichever flow emits last sets the state.
     */
    fun getQuantityProducts(quantityRequest: CartQuantityRequest) {
        getQuantityProductsUseCase(quantityRequest).onEach {
            // Setting value directly works because launchIn(viewModelScope) collects on the main
            // dispatcher, where onEach runs.
            when (it) {
                is Resource.Loading -> {
                    // Each branch builds a fresh state, so Loading drops any quantity from an
                    // earlier result.
                    _getQuantityState.value = CartQuantityState(isLoading = true)
                }
                is Resource.Success -> {
                    _getQuantityState.value = CartQuantityState(quantity = it.data)
                }
                is Resource.Error -> {
                    // Uses "error" when the message is null, so the fragment's isNotBlank check
                    // still resets the badge.
                    _getQuantityState.value = CartQuantityState(error = it.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }
}
