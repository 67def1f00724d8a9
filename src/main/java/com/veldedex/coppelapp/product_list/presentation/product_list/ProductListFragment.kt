/*
 * Shows a paged product list whose data and analytics state live in a view model shared with the
 * activity. onViewCreated reads the navigation arguments, requests page one, and observes the
 * product state. The first non-empty result builds the adapter through setProducts, and later
 * pages are appended by addProducts once the endless scroll listener has set loadMore. An empty or
 * missing result sends a no-results event and navigates to the empty-search screen. A separate
 * "filters" request fills the category facets that decide whether the categories button shows.
 * Picking a category opens a new sub-category screen by intent.
 */
package com.veldedex.coppelapp.product_list.presentation.product_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.commons.EndlessScrollListener
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.domain.analytics.utils.ProductListAnalytics
import com.veldedex.coppelapp.product_list.domain.analytics.utils.ProductListFlowAnalytics
import com.veldedex.coppelapp.product_list.domain.analytics.utils.getCategoryLevel
import com.veldedex.coppelapp.product_list.domain.analytics.utils.getLevelName
import com.veldedex.coppelapp.product_list.domain.analytics.utils.getSearchWords
import com.veldedex.coppelapp.product_list.domain.model.Entry
import com.veldedex.coppelapp.product_list.domain.model.FacetView
import com.veldedex.coppelapp.product_list.domain.model.ProductList
import com.veldedex.coppelapp.product_list.domain.model.ToolbarItem
import com.veldedex.coppelapp.product_list.presentation.CategoriesListener
import com.veldedex.coppelapp.product_list.presentation.ProductListViewModel
import com.veldedex.coppelapp.product_list.presentation.SelectProductListener
import com.veldedex.coppelapp.product_list.presentation.cutWord
import com.veldedex.coppelapp.product_list.presentation.filters.CategoriesDialogFragment
import com.veldedex.coppelapp.product_list.presentation.setBold
import com.veldedex.coppelapp.product_list.presentation.setColorBlue
import com.veldedex.coppelapp.product_list.presentation.setColorGray
import com.veldedex.coppelapp.product_list.presentation.setDownImage
import com.veldedex.coppelapp.product_list.presentation.setNormal
import com.veldedex.coppelapp.product_list.presentation.setUpImage
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentProductListBinding
import kotlin.math.ceil
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY

/**
 * Implements both listener interfaces, so the adapter reports product taps and cart requests back
 * here, and the categories dialog reports a pick or a dismissal.
 */
@AndroidEntryPoint
class ProductListFragment : Hilt_ProductListFragment(), SelectProductListener, CategoriesListener {

    /**
     * Request mode taken from the arguments. It is compared with SEARCH_BY_CATEGORY and with 2, 3
     * and 5 to choose the category id, the analytics route and the toolbar behaviour.
     */
    private var typeScreen = 0
    /**
     * Set by loadMoreProducts and never reset, so every product state that arrives after the first
     * scroll-triggered load is appended rather than treated as a fresh list.
     */
    private var loadMore = false
    /**
     * Raised when the layout manager is swapped and cleared by the next onLoadMore callback, which
     * then skips loading once.
     */
    private var changeTypeView = false
    private var isSimilarProduct = false
    private var showTitle = false
    /**
     * Holds either "Lista" or "Cuadricula". It selects which loading skeleton hideLoading hides
     * and is passed to the product detail sheet.
     */
    private var viewType = "Lista"
    private var categoryName = ""
    private var searchTerm = ""
    private var searchWord = ""
    private var searchTitle = ""
    private var route = ""
    /**
     * Stays "NA" until setProducts stores the term of a non-empty first result; interaction events
     * tag with it.
     */
    private var searchTermToTag = "NA"
    /**
     * One-based page number. loadMoreProducts increments it before the bounds check, and the
     * current value is sent as pageNumber.
     */
    private var currentPage = 1
    private var categoryId = ""
    /**
     * Collects every loaded page, and the same list object is handed to the adapter each time.
     */
    private var listProducts = arrayListOf<CatalogEntry>()
    private var listCategories = arrayListOf<Entry>()
    private var productListAdapter: ProductListAdapter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val productListViewModel: ProductListViewModel by activityViewModels()
    private lateinit var binding: FragmentProductListBinding

    /**
     * Handles pages after the first. The analytics events fire before the page is appended, and
     * only then is the enlarged list resubmitted.
     */
    private fun addProducts(list: ProductList, term: String) {
        sendToFirebaseLoadSearch(term)
        sendFirebaseProductsCommerceEvent(list.catalogEntryView, term, "view_item_list")
        binding.progressBar.visibility = View.GONE
        listProducts.addAll(list.catalogEntryView)
        productListAdapter?.submitList(listProducts)
    }

    /**
     * toggleItemViewType returning true means list mode; false or a missing adapter gives a
     * two-column grid. The layout manager swap can trigger onLoadMore, so the flag is raised
     * first, and the scroll listener is rebuilt because it is tied to the old manager.
     */
    private fun changeTypeView() {
        changeTypeView = true
        val isListLayout = productListAdapter?.toggleItemViewType()
        binding.productRecycler.layoutManager = if (isListLayout == true) {
            LinearLayoutManager(requireContext())
        } else {
            GridLayoutManager(requireContext(), 2)
        }
        productListAdapter?.notifyDataSetChanged()
        setScrollListener()
    }

    /**
     * A null list or a list without a "Categoría" facet leaves listCategories as it was. If
     * several facets match, the last one wins.
     */
    private fun getCategories(list: List<FacetView>?) {
        list?.forEach {
            if (it.altName == "Categoría") {
                listCategories = it.entry
            }
        }
    }

    /**
     * The observer is registered right after the request, so it receives the filter state this
     * request produces. It then refreshes the categories and the button visibility.
     */
    private fun getFilters(categoryId: String) {
        productListViewModel.getFilterList(
            GetProductsRequest(
                searchTerm = searchTerm,
                isSimilarProduct = isSimilarProduct,
                pageNumber = currentPage.toString(),
                categoryId = categoryId,
                typeContent = "filters"
            ), typeScreen
        )
        productListViewModel.filterListState.observe(viewLifecycleOwner) {
            validateFilter(it.productList?.facetView)
        }
    }

    /**
     * With a null bundle every field keeps its default. For example, isFromCarousel true with
     * showToolbarTitle true gives showTitle false. The analytics route starts as the search term
     * and may be overwritten by getRoute.
     */
    private fun getProductListArguments(bundle: Bundle?) {
        bundle?.let {
            typeScreen = bundle.getInt("typeScreen", 0)
            searchWord = bundle.getString("searchWord", "")
            searchTerm = bundle.getString("searchTerm", "")
            categoryName = bundle.getString("categoryName", "")
            route = bundle.getString("route", "NA")
            isSimilarProduct = bundle.getBoolean("isSimilarProduct", false)
            searchTitle = bundle.getString("cTitulo", "")
            categoryId = bundle.getString("idSubcategory", "")
            val isFromCarousel = bundle.getBoolean("isFromCarousel", false)
            val showToolbarTitle = bundle.getBoolean("showToolbarTitle", true)
            showTitle = !isFromCarousel && showToolbarTitle
            productListViewModel.productListFlowAnalytics.value = ProductListFlowAnalytics(
                suggestedWords = bundle.getString("suggestedWords", "NA"),
                categoryId = bundle.getString("idSubcategory", ""),
                route = searchTerm)
        }
    }

    /**
     * Shares the request shape with getFilters and differs only in typeContent "products". An
     * empty categoryId is passed outside category search.
     */
    private fun getProductsList(categoryId: String) {
        productListViewModel.getProductList(
            GetProductsRequest(
                searchTerm = searchTerm,
                isSimilarProduct = isSimilarProduct,
                pageNumber = currentPage.toString(),
                categoryId = categoryId,
                typeContent = "products"
            ), typeScreen
        )
    }

    /**
     * For types 3 and 5 the route becomes the prefix plus the route argument; the default "NA"
     * gives "/buscador/lp/NA". Other types keep the search-term route from the arguments.
     */
    private fun getRoute() {
        when (typeScreen) {
            2 -> getRouteCategory()
            3, 5 -> {
                productListViewModel.productListFlowAnalytics.value?.route =
                    "/buscador/lp/$route"
            }
        }
    }

    /**
     * Only when the route argument is exactly "/buscador/lp/termino" are the route, the category
     * level and searchWord derived from categoryName.
     */
    private fun getRouteCategory() {
        if (route == "/buscador/lp/termino") {
            productListViewModel.productListFlowAnalytics.value?.route =
                getLevelName(categoryName)
            productListViewModel.productListFlowAnalytics.value?.categoryLevel =
                getCategoryLevel(categoryName)
            searchWord = getSearchWords(categoryName)
        }
    }

    /**
     * The similar-products string from the result is forwarded under the isSimilarProduct key,
     * together with the current search term.
     */
    private fun goEmptyFragment(similarProducts: String, showToolbarTitle: Boolean) {
        val bundle = bundleOf(
            "isSimilarProduct" to similarProducts,
            "searchWord" to searchTerm,
            "showToolbarTitle" to showToolbarTitle
        )
        findNavController().safeNavigate(R.id.actionMainFragmentToEmptySearchFragment, bundle)
    }

    /**
     * Records the label in Tracker before starting a fresh sub-category screen by intent. That
     * screen gets the by-category type and the entry value as its subcategory id, and this list is
     * not reloaded.
     */
    private fun goNewSearchCategory(entry: Entry) {
        Tracker.categoriesProduct.categories.add(entry.label)
        ZenvotoAnalyticsManager.trackCategoryView()
        val bundle = Bundle()
        bundle.putInt("typeScreen", SEARCH_BY_CATEGORY)
        bundle.putString("idSubcategory", entry.value)
        bundle.putString("cTitulo", entry.label)
        bundle.putString("route", "/1n/lp")
        bundle.putString("searchWord", entry.label)
        bundle.putString("searchTerm", entry.label)
        bundle.putBoolean("back", true)
        IntentUtils.intentToSubCategory(requireContext(), bundle)
    }

    /**
     * Only the skeleton matching the current viewType is hidden. Any other value hides nothing.
     */
    private fun hideLoading() {
        if (viewType == "Lista") binding.loadingList.layout.visibility =
            View.GONE
        else if (viewType == "Cuadricula") binding.loadingGrid.container.visibility =
            View.GONE
    }

    /**
     * binding is assigned before root is returned, and every later view access depends on it.
     */
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProductListBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }

    /**
     * The page is incremented even when the limit is passed. For example, totalPaged 2.25 gives
     * ceil 3, so pages 2 and 3 are requested and page 4 and beyond only bump the counter.
     */
    private fun loadMoreProducts() {
        loadMore = true
        currentPage++
        if (currentPage <= ceil(productListViewModel.totalPaged)) {
            binding.progressBar.visibility = View.VISIBLE
            getProductsList(if (typeScreen == SEARCH_BY_CATEGORY) categoryId else "")
        }
    }

    /**
     * Tapping the categories area opens the dialog and styles the button as selected.
     * dismissCategories undoes that styling.
     */
    private fun observeClickListeners() {
        binding.gridButton.setOnClickListener { selectGrid() }
        binding.listButton.setOnClickListener { selectList() }
        binding.categoriesLayout.setOnClickListener {
            openModalCategories()
            setViewCategoriesSelected()
        }
    }

    /**
     * Receives a reference to the current listCategories and this fragment as listener, so
     * selectCategory and dismissCategories come back here.
     */
    private fun openModalCategories() {
        val categoriesDialogFragment =
            CategoriesDialogFragment(requireContext(), this, listCategories)
        categoriesDialogFragment.show(
            childFragmentManager, categoriesDialogFragment.tag
        )
    }

    /**
     * Acts only when switching from list mode, so repeated taps on the active button send no
     * event. viewType changes before the layout swap.
     */
    private fun selectGrid() {
        if (viewType == "Lista") {
            setViewGrid()
            changeTypeView()
            sendToFirebaseEventView("Cuadricula")
        }
    }

    private fun selectList() {
        if (viewType == "Cuadricula") {
            setViewList()
            changeTypeView()
            sendToFirebaseEventView("Lista")
        }
    }

    /**
     * Fixed no-results route with an empty result list, used both for an empty catalog and for a
     * missing product list.
     */
    private fun sendFirebaseNoResultsProducts(term: String) =
        productListViewModel.sendFirebaseEvent(
            ProductListAnalytics(
                route = "/buscador/sin-resultados-con-sugerencia",
                eventType = "s",
                resultList = ArrayList(),
                searchTerm = term,
                eventName = "buscador"
            )
        )

    /**
     * The route falls back to an empty string when no flow analytics value is set.
     */
    private fun sendFirebaseProductsCommerceEvent(
        list: ArrayList<CatalogEntry>,
        term: String,
        eventName: String
    ) = productListViewModel.sendFirebaseCommerceEvent(
        listSearchResult = list,
        search = term,
        viewId = typeScreen,
        route = productListViewModel.productListFlowAnalytics.value?.route ?: "",
        event = eventName
    )

    /**
     * Expects at least two price entries, the first taken as price and the second as discount
     * price. A trailing ".0" is removed, so "1299.0" becomes "1299", and an empty sellerId is sent
     * as "COP". The total is read back from the displayed text.
     */
    private fun sendFirebaseSelectProductEvent(entry: CatalogEntry) =
        productListViewModel.sendFirebaseEvent(
            ProductListAnalytics(
                route = productListViewModel.productListFlowAnalytics.value?.route ?: "",
                eventType = "i",
                interactionName = "Listado de producto - Selección de producto",
                resultList = listProducts,
                filterList = "NA",
                searchTerm = searchTermToTag,
                resultTotal = binding.productsTotalText.text.toString(),
                paginationCurrent = currentPage.toString(),
                filterPrice = "NA",
                eventName = "listadoProducto",
                productSku = entry.partNumber,
                productName = entry.name.cutWord(),
                sellerID = if (entry.sellerId.isEmpty()) "COP" else entry.sellerId,
                productPrice = entry.price[0].value.removeSuffix(".0"),
                productPriceDiscount = entry.price[1].value.removeSuffix(".0"),
            )
        )

    private fun sendToFirebaseEventView(viewMode: String) =
        productListViewModel.sendFirebaseEvent(
            ProductListAnalytics(
                route = productListViewModel.productListFlowAnalytics.value?.route ?: "",
                eventType = "i",
                interactionName = "Visualización listado -$viewMode",
                searchTerm = searchTermToTag,
                eventName = "listadoProducto"
            )
        )

    /**
     * Reports the currently loaded list, page and displayed total, so the totals text must already
     * be set when this runs.
     */
    private fun sendToFirebaseLoadSearch(term: String) =
        productListViewModel.sendFirebaseEvent(
            ProductListAnalytics(
                route = productListViewModel.productListFlowAnalytics.value?.route ?: "",
                eventType = "s",
                resultList = listProducts,
                filterList = "NA",
                searchTerm = term,
                resultTotal = binding.productsTotalText.text.toString(),
                paginationCurrent = currentPage.toString(),
                filterPrice = "NA",
                eventName = "listadoProducto"
            )
        )

    /**
     * Handles the first page. The totals text and paging are set before the events, and the
     * recycler is filled first, so the load event already carries the first page of products.
     */
    private fun setProducts(list: ProductList, searchTermToTag: String) =
        if (list.catalogEntryView.isEmpty()) {
            sendFirebaseNoResultsProducts(searchTermToTag)
            goEmptyFragment(list.similarProducts, showTitle)
        } else {
            setResultsTotalText(list)
            setTotals(list)
            this.searchTermToTag = searchTermToTag
            setRecyclerProductsList(list.catalogEntryView)
            sendToFirebaseLoadSearch(searchTermToTag)
            sendFirebaseProductsCommerceEvent(
                list.catalogEntryView,
                searchTermToTag,
                "view_item_list"
            )
        }

    /**
     * Creates a new adapter in linear layout, matching the initial "Lista" view type, then
     * attaches the endless scroll listener to that manager.
     */
    private fun setRecyclerProductsList(list: ArrayList<CatalogEntry>) {
        listProducts.addAll(list)
        productListAdapter = ProductListAdapter(requireActivity(), this)
        binding.productRecycler.apply {
            visibility = View.VISIBLE
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            adapter = productListAdapter
            addItemDecoration(ProductListItemDecorator())
        }
        productListAdapter?.submitList(listProducts)
        setScrollListener()
    }

    /**
     * The singular string is used only when the total is exactly 1.
     */
    private fun setResultsTotalText(list: ProductList) {
        binding.productsTotalDescription.text = getString(
            if (list.recordSetTotal.toString() == "1") R.string.products_result
            else R.string.products_results
        )
        binding.productsTotalText.text = list.recordSetTotal.toString()
    }

    /**
     * Detaches the previous listener before adding the new one, so at most one loader is attached.
     * Returns null and attaches nothing when the recycler has no layout manager.
     */
    private fun setScrollListener() =
        binding.productRecycler.layoutManager?.let {
            scrollListener?.let { old -> binding.productRecycler.removeOnScrollListener(old) }
            binding.productRecycler.addOnScrollListener(object :
                EndlessScrollListener(it) {
                override fun onLoadMore(page: Int, totalCount: Int) {
                    // The load triggered right after switching list/grid layout is skipped
                    if (!changeTypeView) loadMoreProducts()
                    else changeTypeView = false
                }

                // The toolbar item reacts to scrolling only in category search.
                override fun onScroll(dx: Int, dy: Int, totalItemCount: Int, visible: Boolean) {
                    if (typeScreen == SEARCH_BY_CATEGORY) {
                        productListViewModel.hideOrShowToolbarItem(visible)
                    }
                }
            }.also { listener -> scrollListener = listener })
        }

    /**
     * Runs from onResume, so the shared toolbar is restored whenever this screen returns to the
     * front.
     */
    private fun setToolbarListProducts() =
        productListViewModel.changeToolbarItem(
            ToolbarItem(
                searchTerm,
                showTitle,
                typeScreen
            )
        )

    /**
     * Computes page counts with Double division; for example, 45 records at 20 per page gives
     * 2.25. A zero count yields Infinity or NaN instead of throwing.
     */
    private fun setTotals(list: ProductList) {
        productListViewModel.productListFlowAnalytics.value?.totalPaged =
            list.recordSetTotal.toDouble() / list.recordSetCount
        productListViewModel.productListFlowAnalytics.value?.pagingResult =
            list.recordSetCount
        productListViewModel.totalPaged =
            list.recordSetTotal.toDouble() / list.recordSetCount
    }

    private fun setViewCategoriesSelected() {
        binding.categoriesText.setBold()
        binding.categoriesImage.setUpImage(requireContext())
    }

    private fun setViewGrid() {
        viewType = "Cuadricula"
        binding.listButton.setColorGray(requireContext())
        binding.gridButton.setColorBlue(requireContext())
    }

    private fun setViewList() {
        viewType = "Lista"
        binding.gridButton.setColorGray(requireContext())
        binding.listButton.setColorBlue(requireContext())
    }

    /**
     * The adapter's add button is re-enabled once the sheet is destroyed. Any exception while
     * building or showing the sheet is printed and the sheet is not shown.
     */
    private fun showProductDetailBottomSheet(info: ProductCarouselInfo) {
        try {
            val bottomSheet = ProductDetailBottomSheetFragment(requireActivity())
            val bundle = Bundle()
            bundle.putParcelable("productCarouselInfo", info)
            bundle.putString("route", productListViewModel.productListFlowAnalytics.value?.route)
            bundle.putString("viewType", viewType)
            bottomSheet.arguments = bundle
            bottomSheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) productListAdapter?.enableClickOnButton()
            })
            bottomSheet.show(parentFragmentManager, bottomSheet.tag)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * The buttons row appears only in category search when at least one category facet exists.
     */
    private fun validateButtonCategoriesVisibility() {
        if (typeScreen == SEARCH_BY_CATEGORY && listCategories.isNotEmpty()) {
            binding.containerButtons.visibility = View.VISIBLE
        } else {
            binding.containerButtons.visibility = View.GONE
        }
    }

    private fun validateFilter(list: List<FacetView>?) {
        getCategories(list)
        validateButtonCategoriesVisibility()
    }

    /**
     * Emissions that are still loading are ignored. A null product list is handled like an empty
     * one, but with an empty similar-products value. loadMore picks append over first-page setup.
     */
    private fun validateOnProductList(state: ProductListState, term: String) {
        if (!state.isLoading) {
            hideLoading()
            state.productList?.let {
                if (loadMore) {
                    addProducts(it, term)
                } else {
                    setProducts(it, term)
                }
            } ?: run {
                sendFirebaseNoResultsProducts(term)
                goEmptyFragment("", showTitle)
            }
        }
    }

    /**
     * Opens the product detail sheet rather than adding to the cart directly.
     */
    override fun addToCart(productCarouselInfo: ProductCarouselInfo) {
        productCarouselInfo.let {
            showProductDetailBottomSheet(it)
        }
    }

    override fun dismissCategories() {
        binding.categoriesText.setNormal()
        binding.categoriesImage.setDownImage(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = initViewBinding(inflater, container)

    /**
     * Re-enables the adapter's clicks and clears the added-to-cart marker with an empty id each
     * time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        productListAdapter?.enableClickOnProduct()
        productListAdapter?.enableClickOnButton()
        productListAdapter?.updateProductAddedToCart("")
        setToolbarListProducts()
    }

    /**
     * Arguments are read first because the requests use typeScreen and categoryId. Observers
     * deliver only once the view lifecycle is started, so getRoute has already set the analytics
     * route before any result is handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getProductListArguments(arguments)
        getProductsList(if (typeScreen == SEARCH_BY_CATEGORY) categoryId else "")
        productListViewModel.productListState.observe(viewLifecycleOwner) {
            validateOnProductList(it, searchTerm)
        }
        getRoute()
        observeClickListeners()
        getFilters(if (typeScreen == SEARCH_BY_CATEGORY) categoryId else "")
    }

    override fun selectCategory(category: Entry) {
        goNewSearchCategory(category)
    }

    /**
     * A tap sends the interaction event and also a single-item "select_item" commerce event tagged
     * with the stored search term.
     */
    override fun selectProduct(product: CatalogEntry) {
        sendFirebaseSelectProductEvent(product)
        sendFirebaseProductsCommerceEvent(arrayListOf(product), searchTermToTag, "select_item")
    }
}
