/*
 * Holds the brand detail screen state as LiveData and turns each Resource the use case emits into
 * a new BrandDetailState.
 */
package com.veldedex.coppelapp.brand_detail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.brand_detail.domain.use_case.GetBrandDetailUseCase
import com.veldedex.coppelapp.commons.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class BrandDetailViewModel @Inject constructor(
    private val getBrandDetailUseCase: GetBrandDetailUseCase
) : ViewModel(){

    private val _state = MutableLiveData<BrandDetailState>()
    val state: LiveData<BrandDetailState> = _state

    fun loadBrandDetail(id: String) {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared. Calling this
        // again starts another collection alongside any earlier one.
        getBrandDetailUseCase.fetchBrandDetail(id).onEach { result ->
            when (result){
                is Resource.Loading -> {
                    // Each state replaces the previous one whole. Only the field named here is
                    // set, and the rest take BrandDetailState's defaults.
                    _state.value = BrandDetailState(isLoading = true)
                }
                is Resource.Success -> {
                    _state.value = BrandDetailState(brandDetail = result.data)
                }
                is Resource.Error -> {
                    // The use case already substitutes the same fallback text, so this guards only
                    // against a null message.
                    _state.value = BrandDetailState(
                        error = result.message ?: "error_default"
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
