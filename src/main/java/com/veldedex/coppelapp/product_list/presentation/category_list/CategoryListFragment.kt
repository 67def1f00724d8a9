/*
 * Shows the subcategories of one category together with a banner and a paged product list, all
 * driven by the activity-scoped ProductListViewModel. onViewCreated reads the activity intent
 * extras and resets paging state. It then requests the category tree and page 1 of products. It
 * also observes productListState: the first result sets totalPaged and builds the product
 * RecyclerView, and later results, once loadMore is true, are appended. An endless-scroll listener
 * advances currentPage until it passes the rounded-up totalPaged. Picking a subcategory records
 * its name in Tracker and navigates to the product list with a bundle. Add-to-cart opens a bottom
 * sheet, and when that sheet is destroyed the adapter's button click is enabled again.
 */
package com.veldedex.coppelapp.product_list.presentation.category_list

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.ceil

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.commons.EndlessScrollListener
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.commons.ui.fragment.BaseFragment
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.domain.model.ProductList
import com.veldedex.coppelapp.product_list.domain.model.ToolbarItem
import com.veldedex.coppelapp.product_list.presentation.CategoryListState
import com.veldedex.coppelapp.product_list.presentation.ProductListViewModel
import com.veldedex.coppelapp.product_list.presentation.SelectCategoryListener
import com.veldedex.coppelapp.product_list.presentation.SelectProductListener
import com.veldedex.coppelapp.product_list.presentation.product_list.ProductListAdapter
import com.veldedex.coppelapp.product_list.presentation.product_list.ProductListItemDecorator

import app.ui.binding.CategoryListBinding
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY

class CategoryListFragment : BaseFragment(), SelectProductListener,
    SelectCategoryListener {
    private lateinit var binding: CategoryListBinding
    /**
     * These three values come from the activity intent extras; each defaults to an empty string
     * when its key is missing.
     */
    private var categoryId = ""
    private var imageBanner = ""
    private var titleToolbar = ""
    private var productListAdapter: ProductListAdapter? = null
    /**
     * Paging state is 1-based. loadMore decides whether the next productListState result builds
     * the list (false) or is appended to it (true).
     */
    private var currentPage: Int = 1
    private var loadMore: Boolean = false
    /**
     * The ViewModel is shared with the host activity, so its state and totalPaged outlive this
     * fragment's view.
     */
    private val productListViewModel: ProductListViewModel by activityViewModels()

    private var categoryListAdapter: CategoryListAdapter? = null
    /**
     * This single list accumulates every page received, and it is the instance handed to
     * submitList each time.
     */
    private val listProducts = arrayListOf<CatalogEntry>()

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = CategoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the spinner that loadMoreProducts shows. If productListAdapter is still null, the page
     * is only stored in listProducts.
     */
    private fun addProducts(list: ArrayList<CatalogEntry>) {
        binding.progressBar.visibility = View.GONE
        listProducts.addAll(list)
        productListAdapter?.submitList(listProducts)
    }

    /**
     * Builds the navigation arguments for the product-list destination; the category name fills
     * the title, the search word and the search term.
     */
    private fun getBundleSubCategory(
        category: SubCategory,
        route: String,
    ): Bundle {
        return Bundle().apply {
            putInt("typeScreen", SEARCH_BY_CATEGORY)
            putString("idSubcategory", category.uniqueID)
            putString("cTitulo", category.name)
            putString("route", route)
            putString("searchWord", category.name)
            putString("searchTerm", category.name)
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed, and
     * each onViewCreated registers a fresh one.
     */
    private fun getCategoriesList() {
        productListViewModel.getCategoryList()
        productListViewModel.categoriesListState.observe(viewLifecycleOwner) {
            validateCategory(it)
        }
    }

    /**
     * Every category whose uniqueID equals categoryId has its subcategories shown. The title
     * appears only when that list is non-empty. With no match, the categories recycler is left
     * untouched.
     */
    private fun getCategoryById(list: List<SubCategory>) {
        list.forEach { category ->
            if (category.uniqueID == categoryId) {
                setRecyclerViewCategories(category.subCategories)
                if (category.subCategories.isNotEmpty()) {
                    setTitle(category)
                }
            }
        }
    }

    /**
     * Reads the activity's intent and not this fragment's arguments. If there are no extras, the
     * fields keep their current values.
     */
    private fun getProductListArguments() {
        requireActivity().intent.extras?.let {
            categoryId = it.getString("nIdCategoria", "")
            imageBanner = it.getString("img_banner", "")
            titleToolbar = it.getString("name", "")
        }
    }

    private fun getProductsList() {
        productListViewModel.getProductList(
            getProductsRequest = GetProductsRequest(
                categoryId = categoryId,
                pageNumber = currentPage.toString(),
                typeContent = "products",
            ),
            currentPageNumber = 2,
        )
    }

    /**
     * loadMore is set before the bounds check, so from now on every productListState result is
     * appended instead of rebuilding the list.
     */
    private fun loadMoreProducts() {
        loadMore = true
        currentPage += 1
        // totalPaged is rounded up. For example, 60 records at 20 per page gives 3.0, so
        // pages 2 and 3 are requested and page 4 is not.
        if (currentPage <= ceil(productListViewModel.totalPaged).toInt()) {
            binding.progressBar.visibility = View.VISIBLE
            getProductsList()
        }
    }

    private fun setImageBanner() {
        binding.bannerImage.setImage(imageBanner)
    }

    /**
     * Runs only for a result that arrives while loadMore is false, normally page 1 after
     * onViewCreated. It creates a new ProductListAdapter each time.
     */
    private fun setRecyclerProductsList(list: ArrayList<CatalogEntry>) {
        listProducts.addAll(list)
        productListAdapter = ProductListAdapter(requireActivity(), this)

        with(binding.listProductsRecycler) {
            visibility = View.VISIBLE
            isNestedScrollingEnabled = true
            val layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false,
            )
            setLayoutManager(layoutManager)
            adapter = productListAdapter
            addItemDecoration(ProductListItemDecorator())
            productListAdapter?.submitList(listProducts)
            // Must follow setLayoutManager, because setScrollListener reads the layout manager and
            // does nothing when it is null.
            setScrollListener()
        }
    }

    private fun setRecyclerViewCategories(list: ArrayList<SubCategory>) {
        categoryListAdapter = CategoryListAdapter(
            list,
            requireContext(),
            this,
        )

        with(binding.categoriesRecycler) {
            visibility = View.VISIBLE
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false,
            )
            adapter = categoryListAdapter
        }
    }

    private fun setScrollListener() {
        val layoutManager = binding.listProductsRecycler.layoutManager
        layoutManager?.let { layout ->
            binding.listProductsRecycler.addOnScrollListener(object :
                EndlessScrollListener(layout) {
                // The page and count that EndlessScrollListener reports are ignored; paging
                // follows this fragment's own currentPage.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    loadMoreProducts()
                }

                // Only logs the total item count.
                override fun onScroll(
                    firstVisibleItemPosition: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int,
                    loading: Boolean,
                ) {
                    Log.d(this.javaClass.simpleName, totalItemCount.toString())
                }
            })
        }
    }

    private fun setTitle(category: SubCategory) {
        binding.listProductsTitle.visibility = View.VISIBLE
        binding.listProductsTitle.text =
            getString(R.string.title_product_category, category.name)
    }

    private fun setToolbarListCategory() {
        productListViewModel.changeToolbarItem(
            ToolbarItem(
                title = titleToolbar,
                showTitle = true,
                typeScreen = 6,
            ),
        )
    }

    /**
     * The division is done in Double so fractions survive for ceil in loadMoreProducts; for
     * example, 45 total records over a count of 20 gives 2.25, which allows pages up to 3.
     */
    private fun setTotalPaged(list: ProductList) {
        productListViewModel.totalPaged =
            list.recordSetTotal.toDouble() /
                list.recordSetCount
    }

    private fun showProductDetailBottomSheet(info: ProductCarouselInfo) {
        // Any exception while building or showing the sheet is printed and swallowed, so the
        // screen stays as it was.
        try {
            val bottomSheet = ProductDetailBottomSheetFragment(requireActivity())
            val bundle = Bundle()
            bundle.putParcelable("productCarouselInfo", info)
            val productFlow = productListViewModel.productListFlowAnalytics.value
            // When the analytics flow value is null, the route is stored as null.
            bundle.putString("route", productFlow?.route)
            bundle.putString("viewType", "Lista")
            bottomSheet.arguments = bundle
            // Once the sheet is destroyed, the product list adapter's button is enabled again.
            bottomSheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) productListAdapter?.enableClickOnButton()
            })
            bottomSheet.show(parentFragmentManager, bottomSheet.tag)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Results still loading are skipped. In this state, productList carries the category tree and
     * not products.
     */
    private fun validateCategory(state: CategoryListState) {
        if (!state.isLoading) {
            state.productList?.let { productList ->
                getCategoryById(productList)
            }
        }
    }

    /**
     * Only the first page sets totalPaged, so later pages never change the paging limit.
     */
    private fun validateProductState(productList: ProductList) {
        if (loadMore) {
            addProducts(productList.catalogEntryView)
        } else {
            setTotalPaged(productList)
            setRecyclerProductsList(productList.catalogEntryView)
        }
    }

    override fun addToCart(productCarouselInfo: ProductCarouselInfo) {
        showProductDetailBottomSheet(productCarouselInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = initViewBinding(inflater, container)

    /**
     * The toolbar is pushed on every resume, so the shared ViewModel shows this screen's title
     * again after returning from a pushed destination.
     */
    override fun onResume() {
        super.onResume()

        setToolbarListCategory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getProductListArguments()
        // The paging state and list are reset before any request, so a recreated view starts from
        // page 1 instead of appending to products it kept from before.
        loadMore = false
        currentPage = 1
        listProducts.clear()
        getCategoriesList()
        setImageBanner()
        getProductsList()

        productListViewModel.productListState.observe(viewLifecycleOwner) {
            it.productList?.let { productList ->
                validateProductState(productList)
            }
        }
    }

    override fun selectCategory(subCategory: SubCategory, route: String) {
        // The name is added on every pick, so repeated picks add duplicate entries.
        Tracker.categoriesProduct.categories.add(subCategory.name)
        (findNavController()).safeNavigate(
            R.id.actionCategoryListFragmentToProductListFragment,
            getBundleSubCategory(subCategory, route),
        )
    }

    /**
     * Selecting a product only writes a debug log.
     */
    override fun selectProduct(product: CatalogEntry) {
        Log.d(product.partNumber, product.name)
    }
}
