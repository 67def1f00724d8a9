/*
 * Exposes the save-for-later list and the results of add, delete and local-to-service sync as
 * LiveData for the UI. Each public call starts its use case flow in viewModelScope and maps every
 * Loading, Success or Error emission to a new state object on that operation's own LiveData. The
 * three modifying calls share one helper and one use case. They differ only in which LiveData
 * receives the outcome. No LiveData holds a value until its call runs, and each call launches a
 * new collection.
 */
package com.veldedex.coppelapp.saveForLater.presentation.saveForLaterView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.saveForLater.data.remote.request.ProductSaveForLater
import com.veldedex.coppelapp.saveForLater.domain.use_case.GetProductsSaveForLaterUseCase
import com.veldedex.coppelapp.saveForLater.domain.use_case.ModifyProductsSaveForLaterUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SaveForLaterViewModel @Inject constructor(
    private val getProductSavedUseCase: GetProductsSaveForLaterUseCase,
    private val modifyProductUseCase: ModifyProductsSaveForLaterUseCase
) : ViewModel(){

    /**
     * Each backing field holds the latest state for one operation. The public read-only views
     * below keep writes inside this class.
     */
    private val _getProductsSavedState = MutableLiveData<ProductSavedState>()
    private val _addProductSavedState = MutableLiveData<UpdateProductSavedState>()
    private val _deleteProductSavedState = MutableLiveData<UpdateProductSavedState>()
    private val _localToServiceSavedState = MutableLiveData<UpdateProductSavedState>()

    val getProductsSavedState: LiveData<ProductSavedState> = _getProductsSavedState
    val addProductSavedState: LiveData<UpdateProductSavedState> = _addProductSavedState
    val deleteProductSavedState: LiveData<UpdateProductSavedState> = _deleteProductSavedState
    val localToServiceSavedState: LiveData<UpdateProductSavedState> = _localToServiceSavedState


    /**
     * Collects the modify use case for the given products and writes each emission into the state
     * passed in. A new object replaces the old one, so a success also clears isLoading and any
     * earlier error.
     */
    private fun modifyProductSaveForLater(products: List<ProductSaveForLater>, state:MutableLiveData<UpdateProductSavedState>){
        modifyProductUseCase(products).onEach {
            when(it){
                is Resource.Loading -> {
                    state.value = UpdateProductSavedState(isLoading = true)
                }
                is Resource.Success -> {
                    state.value = UpdateProductSavedState(updatedProduct = it.data)
                }
                is Resource.Error -> {
                    // A null message falls back to the literal "error", so a failure without a
                    // message still shows text.
                    state.value = UpdateProductSavedState(error = it.message ?: "error")
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * This method is used to call use case modifyProductUseCase with locally saved products
     * @param[list] list of ProductSaveForLater entity
     */
    fun savedLocalToService(list: List<ProductSaveForLater>){
        modifyProductSaveForLater(list, _localToServiceSavedState)
    }

    /**
     * This method is used to call use case getProductSavedUseCase
     */
    fun getProductSaved(){
         // Uses the same Loading, Success and Error mapping as the modify helper, but writes
         // ProductSavedState carrying the fetched entities.
         getProductSavedUseCase().onEach {
             when(it){
                 is Resource.Loading -> {
                     _getProductsSavedState.value = ProductSavedState(isLoading = true)
                 }
                 is Resource.Success -> {
                     _getProductsSavedState.value = ProductSavedState(productSaved = it.data)


                 }
                 is Resource.Error -> {
                     _getProductsSavedState.value = ProductSavedState(error = it.message ?: "error")

                 }
             }

         }.launchIn(viewModelScope)
    }

    /**
     * This method is used to call use case modifyProductUseCase to delete a product
     * @param[product] ProductSaveForLater entity
     */
    fun deleteProducts(product: ProductSaveForLater){
         // The use case takes a list, so the single product is wrapped in a one-element list.
         modifyProductSaveForLater(listOf(product), _deleteProductSavedState)
    }

    /**
     * This method is used to call use case modifyProductUseCase to save a product
     * @param[product] ProductSaveForLater entity
     */
    fun saveProducts(product: ProductSaveForLater){
        // Uses the same use case as delete. Only the target LiveData differs, which lets observers
        // tell a save from a delete.
        modifyProductSaveForLater(listOf(product), _addProductSavedState)

    }
}
