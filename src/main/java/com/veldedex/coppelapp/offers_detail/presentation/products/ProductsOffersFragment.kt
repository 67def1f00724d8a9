package com.veldedex.coppelapp.offers_detail.presentation.products

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.carousel.presentation.CarouselAdapter
import com.veldedex.coppelapp.carousel.presentation.SpacingDecoration
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.carousel.presentation.product.ProductListAdapter
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickAddToCartEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickProductEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.ProductAnalyticsInfo
import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.ProductClickListener
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.ProductActionListener
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.SearchTermListener
import com.veldedex.coppelapp.offers_detail.presentation.offers_detail.ProductListListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentProductsPaginatedBinding
import kotlin.math.ceil
import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination
import com.veldedex.coppelapp.offers_detail.presentation.quantity.ResultsListener

/**
 * Displays the entire list of products belonging to a selected offer.
 *
 * ## 🧩 Responsibilities
 * - Fetch and display the complete catalog for an offer
 * - Handle adaptive layouts ([CarouselViewType.GRID] and [CarouselViewType.LIST])
 * - Dynamically calculate total pages based on total product count
 * - Update recycler view layout, width, and “See More” button positioning dynamically
 * - Forward user interactions (add to cart, product click, etc.) to parent listeners
 *
 * ## ⚙️ Architecture
 * - **ViewModel:** [ProductsOffersViewModel] (UI state and async data)
 * - **Adapter:** [ProductListAdapter] (bound to complete offer list)
 * - **Listeners:** [ResultsListener], [ProductListListener], [ProductClickListener], [ProductActionListener], [SearchTermListener] and [SearchMessageListener]
 *
 * ## 🧱 Technical notes
 * - Uses [GridLayoutManager] or [LinearLayoutManager] depending on view type.
 * - Uses [SpacingDecoration] to control item spacing.
 * - Dynamically adapts constraints using [ConstraintSet] for responsive transitions.
 */
@AndroidEntryPoint
class ProductsOffersFragment : Hilt_ProductsOffersFragment(), OnClickProductEvent,
    OnClickAddToCartEvent {

    // region Listeners & Bindings

    private var binding: FragmentProductsPaginatedBinding? = null

    private var productsListener: ProductListListener? = null
    private var filtersListener: SearchTermListener? = null
    private var productClickListener: ProductActionListener? = null
    private var resultsListener: ResultsListener? = null
    private var addToCartListener: ProductClickListener? = null
    private var searchListener: SearchMessageListener? = null

    // endregion

    // region State & Layout

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private var gridLayoutManager: GridLayoutManager? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    private var searchRequest: SearchRequest? = null

    /**
     * Taken from searchRequest. Empty when there is no request or no search term.
     */
    private var query: String = ""
    private var copy: String = ""

    /**
     * Kept as the raw server string. It is forwarded unchanged to listeners and pagination.
     */
    private var totalRecords: String = ""
    /**
     * Stays 0 until the first non-empty result.
     */
    private var pageCount = 0

    private var viewType: CarouselViewType = CarouselViewType.GRID

    /**
     * Scoped to this fragment, so state survives configuration changes but not removal.
     */
    private val viewModelDelegate: ProductsOffersViewModel by viewModels()

    // endregion

    // region Adapter setup

    /**
     * Creates a new [ProductListAdapter] configured for the given [type].
     * Also binds click listeners for product and add-to-cart actions.
     */
    private fun createAdapter(
        type: CarouselViewType,
        list: ArrayList<CatalogEntry>,
    ) = when (type) {
        // The style string passed to ProductListAdapter is "grid" for GRID and empty for LIST.
        CarouselViewType.GRID -> "grid"
        CarouselViewType.LIST -> ""
    }.let { adapter ->
        ProductListAdapter(
            requireActivity(),
            list,
            adapter
        ).apply {
            onClickProductEvent = this@ProductsOffersFragment
            onClickAddToCartEvent = this@ProductsOffersFragment
        }
    }

    // endregion

    private val fragmentBinding get() = binding!!

    // region Layout management

    /**
     * Returns a recycler layout manager matching the given [type],
     * creating and caching it when missing.
     */
    private fun createLayoutManager(type: CarouselViewType) = when (type) {
        // onCreate pre-creates both managers, so each branch normally returns the cached instance.
        CarouselViewType.GRID -> gridLayoutManager
            ?: GridLayoutManager(requireContext(), 2).also { gridLayoutManager = it }
        CarouselViewType.LIST -> linearLayoutManager
            ?: LinearLayoutManager(requireContext()).also { linearLayoutManager = it }
    }

    /**
     * Calculates the number of pages required based on total record count.
     * Defaults to 20 items per page.
     */
    private fun calculatePageCount(recordSetTotal: String): Int {
        return runCatching {
            val totalItems = recordSetTotal.toDouble()
            val pageSize = 20.0
            // Pages of 20, rounded up: "45" gives 3 and "20" gives 1. Zero, negative or
            // non-numeric totals give 1.
            if (totalItems <= pageSize) 1 else ceil(totalItems / pageSize).toInt()
        }.getOrElse { 1 }
    }

    // endregion

    private val viewModel get() = viewModelDelegate

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Optional: without it, onViewCreated fetches nothing and query stays empty.
        searchRequest = requireArguments().getParcelable(SEARCH_REQUEST)
        query = searchRequest?.searchTerm ?: ""
        // Falls back to an empty string when COPY is absent.
        copy = requireArguments().getString(COPY, "")!!

        // Precondition: arguments must hold a CarouselViewType under VIEW_TYPE; otherwise the cast
        // throws.
        viewType = requireArguments().getSerializable(VIEW_TYPE) as CarouselViewType

        // Reused by createLayoutManager when results are shown or the view type changes.
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        linearLayoutManager = LinearLayoutManager(requireContext())

        // Observed with the fragment lifecycle. LiveData delivers only while started, which is
        // after onViewCreated has set binding.
        viewModel.state.observe(this) { state ->
            handleStateChange(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProductsPaginatedBinding.inflate(inflater, container, false)

        // See More only forwards the current query to searchListener; it loads no further pages
        // here.
        fragmentBinding.buttonSeeMoreProducts.setOnClickListener {
            onSeeMoreClicked(it)
        }

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the view is not retained. fragmentBinding throws if used after this.
        binding = null
        gridLayoutManager = null
        linearLayoutManager = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCopy(copy)
        searchRequest?.let { fetchProducts(it) }
    }

    // endregion

    // region State handling

    /**
     * Fetches products from the ViewModel using a [SearchRequest].
     */
    private fun fetchProducts(searchRequest: SearchRequest) {
        viewModel.loadProductsBySearchTerm(searchRequest)
    }

    /**
     * Handles all [SearchProductsState] updates.
     */
    private fun handleStateChange(state: SearchProductsState) {
        // Products are applied before the loading and error checks, so one state can both fill the
        // list and show the loading carousel.
        state.products?.let { setProducts(it) }
        if (state.isLoading) {
            configureCarousel(viewType)
        } else if (!state.error.isNullOrBlank()) {
            val message = getString(R.string.alert_message_default)
            showError(message)
        }
    }

    // endregion

    // region Pagination

    /**
     * Triggered when user clicks “See More”.
     */
    private fun onSeeMoreClicked(view: View) {
        performSearch(query)
    }

    private fun showError(errorMsg: String) {
        // Reports the query and copy, clears the list and resets the total to "0". The alert
        // appears only for a non-blank message.
        filtersListener?.onSearchTermSelected(query, copy)
        fragmentBinding.recyclerProducts.adapter = null
        resultsListener?.updateTotalResults("0")
        if (errorMsg.isNotBlank()) {
            showAlert(errorMsg)
        }
    }

    private fun removeDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        itemDecoration?.let {
            fragmentBinding.recyclerProducts.removeItemDecoration(it)
        }
    }

    private fun updateSeeMoreButton(
        pageCount: Int,
        viewType: CarouselViewType,
    ) {
        // Only shows the button. Hiding happens in configureCarousel when loading starts.
        if (pageCount > 1) {
            setSeeMoreVisible(true)
            fragmentBinding.buttonSeeMoreProducts.apply {
                adjustButtonMargin(viewType, this)
            }
        }
    }

    private fun adjustButtonMargin(
        type: CarouselViewType,
        button: Button,
    ) {
        val params = button.layoutParams as ConstraintLayout.LayoutParams

        val margin = when (type) {
            CarouselViewType.GRID -> 12
            CarouselViewType.LIST -> 10
        }
        // The margin is in dp converted to pixels and truncated: 12dp at density 2.0 gives 24px.
        params.marginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin.toFloat(),
            resources.displayMetrics
        ).toInt()

        button.layoutParams = params
    }

    private fun configureCarousel(type: CarouselViewType) {
        // Loading layout: it hides See More, resets the total to "0" and drops scroll listeners.
        // It uses fresh layout managers rather than the cached ones.
        setSeeMoreVisible(false)
        resultsListener?.updateTotalResults("0")
        fragmentBinding.recyclerProducts.clearOnScrollListeners()
        removeDecoration(itemDecoration)
        when (type) {
            CarouselViewType.GRID -> {
                fragmentBinding.recyclerProducts.layoutManager =
                    GridLayoutManager(requireContext(), 2)
                // Stored so setProducts can remove this spacing before showing real results.
                itemDecoration = SpacingDecoration(6, CarouselViewType.GRID)
                fragmentBinding.recyclerProducts.adapter =
                    CarouselAdapter(4, CarouselViewType.GRID)
            }

            CarouselViewType.LIST -> {
                fragmentBinding.recyclerProducts.layoutManager =
                    LinearLayoutManager(requireContext())
                itemDecoration = SpacingDecoration(8, CarouselViewType.LIST)
                fragmentBinding.recyclerProducts.adapter =
                    CarouselAdapter(3, CarouselViewType.LIST)
            }
        }
        itemDecoration?.let {
            fragmentBinding.recyclerProducts.addItemDecoration(it)
        }
    }

    // endregion

    // region Layout adjustments

    /**
     * Adjusts recycler view constraints to match current [CarouselViewType].
     */
    private fun adjustRecyclerWidth(
        type: CarouselViewType,
        recyclerView: RecyclerView,
    ) {
        val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams

        // GRID wraps its content. LIST stretches to fill its horizontal constraints.
        val (horizontalConstraint, width) = when (type) {
            CarouselViewType.GRID -> ConstraintLayout.LayoutParams.WRAP_CONTENT to
                    ConstraintLayout.LayoutParams.WRAP_CONTENT

            CarouselViewType.LIST -> ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD to
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
        params.width = width

        // The layout's current constraints are cloned so that only the recycler's default width
        // changes.
        ConstraintSet().apply {
            clone(fragmentBinding.constraintMain)
            constrainDefaultWidth(recyclerView.id, horizontalConstraint)
            applyTo(fragmentBinding.constraintMain)
        }
        // Assigned after applyTo so the width chosen above is what the recycler keeps.
        recyclerView.layoutParams = params
    }

    // endregion

    // region Alerts & UI feedback

    /**
     * Shows an alert dialog for errors.
     */
    private fun showAlert(text: String) {
        (activity as? BaseToolbarActivity)?.showAlert(
            getString(R.string.alert_title_default),
            text
        )
    }

    // endregion

    private fun setSeeMoreVisible(isVisible: Boolean) {
        fragmentBinding.buttonSeeMoreProducts.isVisible = isVisible
    }

    // region Copy & data setup

    /**
     * Sets the descriptive copy text.
     */
    private fun setCopy(copy: String) {
        fragmentBinding.textCopy.text = copy
    }

    /**
     * Updates adapter data and triggers UI refresh.
     */
    private fun setProducts(products: ProductEntry) {

        val productsList = products.catalogEntryView

        // An empty page is handled as an error with the empty-products message.
        if (productsList.isNotEmpty()) {
            totalRecords = products.recordSetTotal

            // Stored so later click events can rebuild the same pagination info.
            pageCount = calculatePageCount(products.recordSetTotal)
            resultsListener?.updateTotalResults(totalRecords)

            // Removes the loading-state decoration; the result layout adds none of its own.
            removeDecoration(itemDecoration)
            adjustRecyclerWidth(viewType, fragmentBinding.recyclerProducts)

            fragmentBinding.recyclerProducts.layoutManager = createLayoutManager(viewType)
            fragmentBinding.recyclerProducts.adapter = createAdapter(viewType, productsList)

            val pageInfo = createPageInfo(totalRecords, pageCount)
            updateSeeMoreButton(pageCount, viewType)

            // Listeners receive the first-page info built above together with the loaded entries.
            productsListener?.onProductsLoaded(productsList, query, copy, pageInfo)
        } else {
            val message = getString(R.string.alert_message_products_empty)
            showError(message)
        }
    }

    // endregion

    // region Search & navigation

    /**
     * Triggers a search event for the given [term].
     */
    private fun performSearch(term: String?) {
        // Null or blank terms are ignored, so See More does nothing without a query.
        if (!term.isNullOrBlank()) {
            searchListener?.showMessage(term)
        }
    }

    private fun createPageInfo(
        totalRecords: String,
        pageCount: Int,
    ): SearchPagination {
        // A single page reports every record as its page size (e.g. "7"). Otherwise it reports 20,
        // matching calculatePageCount. The current page is always "1".
        val itemsPerPage = if (pageCount == 1) totalRecords else "20"
        return SearchPagination(
            totalRecords,
            pageCount.toString(),
            "1",
            itemsPerPage
        )
    }

    // endregion

    // region Public API

    /**
     * Binds external listener for “Add to Cart” events.
     */
    fun setAddToCartListener(listener: ProductClickListener?) {
        addToCartListener = listener
    }

    /**
     * Binds external listener for product click actions.
     */
    fun setProductClickListener(listener: ProductActionListener?) {
        productClickListener = listener
    }

    /**
     * Binds external listener for search-triggered events.
     */
    fun setSearchListener(listener: SearchMessageListener?) {
        searchListener = listener
    }

    /**
     * Binds listener notified with the query and copy when no products can be shown.
     */
    fun setFiltersListener(listener: SearchTermListener?) {
        filtersListener = listener
    }

    /**
     * Binds listener for product list updates.
     */
    fun setProductsListener(listener: ProductListListener?) {
        productsListener = listener
    }

    /**
     * Binds listener for general result count updates.
     */
    fun setResultsListener(listener: ResultsListener?) {
        resultsListener = listener
    }

    /**
     * Updates view type dynamically (GRID ↔ LIST).
     */
    fun updateViewType(viewType: CarouselViewType) {
        // No-op when the type is unchanged, keeping the current adapter and scroll position.
        if (this.viewType == viewType) return

        this.viewType = viewType

        val state = viewModel.state.value
        // With no state yet or loading finished, the current results are rebuilt in the new
        // layout. Without results nothing changes.
        if (state == null || state.isLoading.not()) {
            // Uses the last loaded entries, not a new request.
            val products = viewModel.state.value?.products?.catalogEntryView
            if (!products.isNullOrEmpty()) {
                fragmentBinding.recyclerProducts.apply {
                    // Both are cleared first so the old layout's views are detached before the new
                    // manager and adapter attach.
                    layoutManager = null
                    adapter = null
                    layoutManager = createLayoutManager(viewType)
                    adjustRecyclerWidth(viewType, this)
                    adjustButtonMargin(viewType, fragmentBinding.buttonSeeMoreProducts)
                    adapter = createAdapter(viewType, products)
                }
            }
        } else {
            // Still loading: the loading carousel is rebuilt in the new layout.
            configureCarousel(viewType)
        }
    }

    // endregion

    // region Product actions

    override fun onClickAddToCart(
        productAnalyticsInfo: ProductAnalyticsInfo,
        position: Int,
    ) {
        val product = productAnalyticsInfo.product
        // Built from the last non-empty result. Before any load, totalRecords is "" and pageCount
        // is 0, giving "0" pages of "20".
        val pageInfo = createPageInfo(totalRecords, pageCount)
        addToCartListener?.onProductClicked(product, query, pageInfo, position)
    }

    override fun onClickProduct(
        productAnalyticsInfo: ProductAnalyticsInfo,
        position: Int,
    ) {
        val product = productAnalyticsInfo.product
        // Same pagination info as add-to-cart, but this listener also receives the copy.
        val pageInfo = createPageInfo(totalRecords, pageCount)
        productClickListener?.onProductActionClicked(
            product,
            query,
            copy,
            pageInfo,
            position,
        )
    }

    // endregion

    // region Companion

    companion object {
        /**
         * Argument keys read in onCreate.
         */
        private const val SEARCH_REQUEST = "searchRequest"
        private const val COPY = "copy"
        private const val VIEW_TYPE = "viewType"
    }

    // endregion
}
