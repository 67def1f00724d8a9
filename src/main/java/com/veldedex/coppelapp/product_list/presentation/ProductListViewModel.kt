/*
 * Holds product list UI state. Each loader collects a use-case Flow in viewModelScope and turns
 * every Resource emission (Loading, Success, Error) into a new state object on its own stream. The
 * product page and the filter reload call the same use case but publish to separate streams, so
 * observers can tell them apart. Cart quantity, categories, the toolbar item and toolbar
 * visibility each have their own stream too. The analytics methods forward to injected trackers.
 * sendFirebaseEvent reads the last value of productListFlowAnalytics, so callers should set that
 * first or the defaults are sent.
 */
package com.veldedex.coppelapp.product_list.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.checkout.cart.data.remote.request.CartQuantityRequest
import com.veldedex.coppelapp.features.checkout.cart.domain.use_case.GetQuantityProductsUseCase
import com.veldedex.coppelapp.features.checkout.cart.presentation.cart.CartQuantityState
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.domain.analytics.FirebaseCommerceEventAnalytics
import com.veldedex.coppelapp.product_list.domain.analytics.ProductListEventFirebaseAnalytics
import com.veldedex.coppelapp.product_list.domain.analytics.utils.ProductListAnalytics
import com.veldedex.coppelapp.product_list.domain.analytics.utils.ProductListFlowAnalytics
import com.veldedex.coppelapp.product_list.domain.model.ToolbarItem
import com.veldedex.coppelapp.product_list.domain.use_case.GetListCategoriesUseCase
import com.veldedex.coppelapp.product_list.domain.use_case.GetProductListUseCase
import com.veldedex.coppelapp.product_list.presentation.product_list.ProductListState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.SingleLiveEvent
import javax.inject.Inject

class ProductListViewModel @Inject constructor(
    private val getProductListUseCase: GetProductListUseCase,
    private val productListEventFirebaseAnalytics: ProductListEventFirebaseAnalytics,
    private val firebaseCommerceEventAnalytics: FirebaseCommerceEventAnalytics,
    private val getQuantityProductsUseCase: GetQuantityProductsUseCase,
    private val getListCategoriesUseCase: GetListCategoriesUseCase
) : ViewModel() {

    var totalPaged = 0.0
    /*region ProductList*/

    private val _productListState = SingleLiveEvent<ProductListState>()
    /**
     * Exposed as the same SingleLiveEvent object rather than a read-only LiveData, so outside code
     * holds a settable reference.
     */
    val productListState: SingleLiveEvent<ProductListState> get() = _productListState

    private val _categoriesListState = SingleLiveEvent<CategoryListState>()
    val categoriesListState: SingleLiveEvent<CategoryListState> get() = _categoriesListState

    private val _filterListState = SingleLiveEvent<ProductListState>()
    val filterListState: SingleLiveEvent<ProductListState> get() = _filterListState

    /*endregion*/

    /*region  toolbar item change view */

    private val mutableChangeToolbarItem = MutableLiveData<ToolbarItem>()
    val toolbarItem: LiveData<ToolbarItem> get() = mutableChangeToolbarItem

    private val mutableHideToolbarItem = MutableLiveData<Boolean>()
    val hideOrShowToolbarItem: LiveData<Boolean> get() = mutableHideToolbarItem

    /**
     * Public and written from outside; sendFirebaseEvent reads its latest value.
     */
    val productListFlowAnalytics = SingleLiveEvent<ProductListFlowAnalytics>()

    private val _getQuantityState = MutableLiveData<CartQuantityState>()
    val getQuantityState : LiveData<CartQuantityState> get() = _getQuantityState

    /*endregion*/

    /*region toolbar items*/

    fun changeToolbarItem(item: ToolbarItem) {
        // LiveData.setValue must run on the main thread, so these setters are for UI callers.
        mutableChangeToolbarItem.value = item
    }

    fun hideOrShowToolbarItem(hide: Boolean) {
        mutableHideToolbarItem.value = hide
    }

    /*endregion*/

    fun getProductList(getProductsRequest: GetProductsRequest, currentPageNumber:Int){
        // Each call starts a new collection that lives until the ViewModel is cleared, so
        // overlapping calls both write to _productListState and the latest emission wins.
        getProductListUseCase(getProductsRequest,currentPageNumber).onEach {
            when(it){
                is Resource.Loading-> {
                    // Each emission replaces the whole state, so Loading drops any earlier list or
                    // error.
                    _productListState.value = ProductListState(isLoading = true)
                }
                is Resource.Success->{
                    _productListState.value = ProductListState(productList = it.data)
                }
                is Resource.Error->{
                    // A null error message becomes "", whereas getQuantityProducts uses "error".
                    _productListState.value = ProductListState(error = it.message ?: "")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same use case and arguments as getProductList, but results go to _filterListState only.
     */
    fun getFilterList(getProductsRequest: GetProductsRequest, currentPageNumber:Int){
        getProductListUseCase(getProductsRequest,currentPageNumber).onEach {
            when(it){
                is Resource.Loading-> {
                    _filterListState.value = ProductListState(isLoading = true)
                }
                is Resource.Success->{
                    _filterListState.value = ProductListState(productList = it.data)
                }
                is Resource.Error->{
                    _filterListState.value = ProductListState(error = it.message ?: "")
                }
            }
        }.launchIn(viewModelScope)
    }

    fun getQuantityProducts(quantityRequest: CartQuantityRequest){
        getQuantityProductsUseCase(quantityRequest).onEach {
            when(it){
                is Resource.Loading->{
                    _getQuantityState.value = CartQuantityState(isLoading = true)
                }
                is Resource.Success->{
                    _getQuantityState.value = CartQuantityState(quantity = it.data)
                }
                is Resource.Error->{
                    _getQuantityState.value = CartQuantityState(error = it.message ?: "error")
                }
            }
        }.launchIn(viewModelScope)
    }

    // region analytics

    fun sendFirebaseEvent(productListAnalytics: ProductListAnalytics) {
        // The page count is rounded up and ".0" is stripped, e.g. 3.2 → 4.0 → "4" and a missing
        // value → "0". A null pagingResult is sent as the string "null".
        productListEventFirebaseAnalytics(
            productListAnalytics,
            java.lang.Math.ceil(productListFlowAnalytics.value?.totalPaged ?: 0.0).toString().replace(".0", ""),
            productListFlowAnalytics.value?.pagingResult.toString(),
            productListFlowAnalytics.value?.categoryId ?: "",
            productListFlowAnalytics.value?.suggestedWords ?: ""
        )
    }

    fun sendFirebaseCommerceEvent(
        listSearchResult: ArrayList<CatalogEntry>,
        search: String,
        viewId: Int,
        route: String,
        event: String
    ) {
        firebaseCommerceEventAnalytics(listSearchResult, search, viewId, route, event)
    }
    // end region

    fun getCategoryList() {
        // On Error the state carries an empty list and no message, so observers see no categories
        // rather than a failure.
        getListCategoriesUseCase().onEach { result ->
            when(result){
                is Resource.Success-> _categoriesListState.value = CategoryListState(productList = result.data)
                is Resource.Error-> _categoriesListState.value = CategoryListState(productList = ArrayList())
                is Resource.Loading-> _categoriesListState.value = CategoryListState(isLoading = true)
            }
        }.launchIn(viewModelScope)
    }
}
