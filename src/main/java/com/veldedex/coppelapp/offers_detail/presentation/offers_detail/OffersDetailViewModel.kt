/*
 * Loads the offers detail by collecting the use case's flow and turns each Resource emission into
 * a fresh OffersDetailState on LiveData. The fragment reads that state through the activity scope.
 * The remaining methods each forward one screen event to a matching analytics object inside
 * OffersAnalyticsEvents, and keep no state of their own. firstLoad is public and mutable, so the
 * fragment reads and clears it directly.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import app.analytics.OffersAnalyticsEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.offers_detail.domain.use_case.GetOffersDetailUseCase
import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

@HiltViewModel
class OffersDetailViewModel @Inject constructor(
    private val getOffersDetailUseCase: GetOffersDetailUseCase,
    private val offersAnalyticsEvents: OffersAnalyticsEvents
) : ViewModel() {

    private val _state = MutableLiveData<OffersDetailState>()
    val state: LiveData<OffersDetailState> = _state

    /**
     * Starts true and is set to false by the fragment on the first products-loaded or search-term
     * callback. Nothing here resets it, so it stays false for the life of this view model.
     */
    var firstLoad: Boolean = true

    fun loadOffersDetail() {
        // Each call launches a new collection in viewModelScope, which is cancelled when the view
        // model is cleared. Calling it twice leaves two collectors writing the same state.
        getOffersDetailUseCase().onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    // Each emission replaces the whole state, so Loading drops any earlier detail
                    // or error.
                    _state.value = OffersDetailState(isLoading = true)
                }
                is Resource.Success -> {
                    _state.value = OffersDetailState(offersDetail = result.data)
                }
                is Resource.Error -> {
                    _state.value =
                        OffersDetailState(error = result.message ?: "error_default")
                }
            }
        }.launchIn(viewModelScope)
    }

    fun trackProductView(
        product: CatalogEntry,
        searchTerm: String,
        wrapper: SearchPagination,
        position: Int
    ) {
        // Receives the one-based position computed by the fragment and passes it through
        // unchanged.
        offersAnalyticsEvents.addToCartAnalytics.trackAddToCart(
            product,
            searchTerm,
            wrapper,
            position
        )
    }

    fun trackProductsImpression(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        copy: String,
        wrapper: SearchPagination
    ) {
        offersAnalyticsEvents.clickOfferAnalytics.trackOfferProducts(
            products,
            searchTerm,
            copy,
            wrapper
        )
    }

    fun trackSearch(searchTerm: String, copy: String) {
        offersAnalyticsEvents.clickOfferAnalytics.trackOfferClick(
            searchTerm = searchTerm,
            copy = copy
        )
    }

    fun trackProductCopy(
        product: CatalogEntry,
        searchTerm: String,
        copy: String
    ) {
        offersAnalyticsEvents.clickProductECommerceAnalytics.trackProductSelect(
            product,
            searchTerm,
            copy
        )
    }

    fun trackProductClick(
        product: CatalogEntry,
        searchTerm: String,
        wrapper: SearchPagination,
        position: Int
    ) {
        offersAnalyticsEvents.clickProductAnalytics.trackProductClick(
            product,
            searchTerm,
            wrapper,
            position
        )
    }

    fun trackSearchTermClick(searchTerm: String) {
        offersAnalyticsEvents.clickSeeMoreAnalytics.trackSeeMore(
            searchTerm
        )
    }

    fun trackViewTypeChange(viewType: CarouselViewType, searchTerm: String) {
        offersAnalyticsEvents.clickViewTypeAnalytics.trackViewType(
            viewType,
            searchTerm
        )
    }

    fun trackProductsScroll(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        wrapper: SearchPagination
    ) {
        // Used only for the first products load; later loads go through trackProductsImpression.
        offersAnalyticsEvents.offersDetailAnalytics.trackOffersProducts(
            products,
            searchTerm,
            wrapper
        )
    }

    fun trackSearchTerm(searchTerm: String) {
        // Used only when the search-term callback arrives first; later calls go through
        // trackSearch.
        offersAnalyticsEvents.offersDetailAnalytics.trackOffersDetail(
            searchTerm
        )
    }

    fun trackProductsView(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        copy: String
    ) {
        offersAnalyticsEvents.productsImpressionsAnalytics.trackImpressions(
            products,
            searchTerm,
            copy
        )
    }
}
