/*
 * Turns the product search use case's flow of Resource results into one SearchProductsState per
 * emission and publishes it through LiveData. Each call to loadProductsBySearchTerm starts
 * collecting in viewModelScope, which is cancelled when the view model is cleared.
 */
package com.veldedex.coppelapp.offers_detail.presentation.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest
import com.veldedex.coppelapp.offers_detail.domain.use_case.GetProductsBySearchTermUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProductsOffersViewModel @Inject constructor(
    private val searchUseCase: GetProductsBySearchTermUseCase
) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _state = MutableLiveData<SearchProductsState>()
    val state : LiveData<SearchProductsState> = _state

    fun loadProductsBySearchTerm(searchRequest: SearchRequest){
        // Each call launches its own collector; an earlier one is not cancelled here.
        searchUseCase.invoke(searchRequest).onEach {result->
            when(result){
                is Resource.Loading->{
                    // A fresh state replaces the old one, so Loading clears previous products and
                    // error.
                    _state.value= SearchProductsState(isLoading = true)
                }
                is Resource.Success->{
                    _state.value= SearchProductsState(products = result.data)
                }
                is Resource.Error->{
                    // A null message is replaced with the fixed fallback text.
                    _state.value= SearchProductsState(error=result.message ?: "error_default")
                }
            }
        }.launchIn(viewModelScope)
    }

}
