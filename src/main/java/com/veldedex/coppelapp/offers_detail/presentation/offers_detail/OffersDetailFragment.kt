/*
 * Hosts the offers-detail screen: in onCreate it reads the already loaded OffersDetail from the
 * activity-shared view model, then at view creation parses the first "offers" component's JSON
 * with Gson and fills the offers and quantity containers. Clicking an offer of type "searchTerm"
 * swaps a ProductsOffersFragment into the products container and registers this fragment for all
 * of its callbacks. Those callbacks only forward to the view model's tracking methods. The
 * fragment keeps viewType and selectedOffer itself, and shares the view model's firstLoad flag
 * between onProductsLoaded and onSearchTermSelected.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.veldedex.coppelapp.category.department.domain.model.Component
import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest
import com.veldedex.coppelapp.offers_detail.presentation.offers_component.Offer
import com.veldedex.coppelapp.offers_detail.presentation.offers_component.OffersComponent
import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType
import com.veldedex.coppelapp.offers_detail.presentation.products.ProductsOffersFragment
import com.veldedex.coppelapp.offers_detail.presentation.products.SearchMessageListener
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentOffersDetailBinding
import com.veldedex.coppelapp.offers_detail.domain.model.OffersDetail
import app.offers.DayOffersFragment
import app.offers.OfferClickListener
import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination
import com.veldedex.coppelapp.offers_detail.presentation.quantity.QuantityFragment
import com.veldedex.coppelapp.offers_detail.presentation.quantity.QuantityListener
import com.veldedex.coppelapp.offers_detail.presentation.quantity.ResultsListener
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

@AndroidEntryPoint
class OffersDetailFragment : Hilt_OffersDetailFragment(),
    OfferClickListener,
    QuantityListener,
    ResultsListener,
    SearchMessageListener,
    ProductListListener,
    SearchTermListener,
    ProductActionListener,
    ProductClickListener {

    /**
     * activityViewModels returns the instance owned by the host activity, so state loaded there
     * before this fragment is created is visible here.
     */
    private val viewModel: OffersDetailViewModel by activityViewModels()

    private var _binding: FragmentOffersDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var offersDetail: OffersDetail? = null

    private var selectedOffer: Offer? = null

    private var viewType: CarouselViewType = CarouselViewType.GRID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a one-time snapshot and later LiveData emissions never re-bind. If loading has
        // not produced a detail yet, the value is null and the screen stays empty.
        offersDetail = viewModel.state.value?.offersDetail
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOffersDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment instance does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindOffers(offersDetail)
    }

    override fun showMessage(searchTerm: String) {
        viewModel.trackSearchTermClick(searchTerm)

        openSubCategory(searchTerm)
    }

    private fun openSubCategory(searchTerm: String) {
        val searchBundle = createSubCategoryBundle(searchTerm)
        IntentUtils.intentToSubCategory(requireContext(), searchBundle)
    }

    /**
     * The same term goes under both "searchTerm" and "searchWord", together with the fixed route,
     * screen type and carousel flag that the sub-category screen reads.
     */
    private fun createSubCategoryBundle(searchTerm: String): Bundle {
        return Bundle().apply {
            putInt("typeScreen", SEARCH_BY_TERM)
            putString("searchTerm", searchTerm)
            putString("searchWord", searchTerm)
            putString("route", "regla")
            putBoolean("isFromCarousel", true)
        }
    }

    override fun onProductsLoaded(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        copy: String,
        wrapper: SearchPagination
    ) {
        // The first load is tracked separately from later loads
        if (viewModel.firstLoad) {
            // The flag lives on the activity-scoped view model and onSearchTermSelected also
            // consumes it. Whichever callback runs first gets the first-load tracking, and the
            // other always takes its else branch.
            viewModel.firstLoad = false

            viewModel.trackProductsScroll(products, searchTerm, wrapper)
        } else {
            viewModel.trackProductsImpression(products, searchTerm, copy, wrapper)
        }

        // Runs on every load, whether or not it is the first.
        viewModel.trackProductsView(products, searchTerm, copy)
    }

    private fun bindOffers(offersDetail: OffersDetail?) {
        offersDetail?.let { offersDetailNotNull ->
            val components = offersDetailNotNull.components.filter { it.type == "offers" }

            if (components.isNotEmpty()) {
                // Only the first "offers" component is used and the rest are ignored. Malformed
                // JSON in its data makes Gson throw.
                val offers = components.first()
                val offersComponent = Gson().fromJson(offers.data, OffersComponent::class.java)

                showOffersComponent(offersComponent)
                // The quantity fragment is shown whenever an offers component exists, even when
                // showOffersComponent skipped an empty offers list.
                showQuantityFragment()
            }
        }
    }

    private fun showQuantityFragment() {
        val quantityFragment = QuantityFragment().also {
            it.setListener(listener = this)
        }
        replaceFragment(binding.filtersFragment.id, quantityFragment)
    }

    private fun getQuantityFragment(): QuantityFragment {
        // Assumes showQuantityFragment has already committed into this container;
        // updateTotalResults depends on that order.
        return binding.filtersFragment.getFragment() as QuantityFragment
    }

    private fun getProductsFragment(): ProductsOffersFragment {
        // Assumes an offer click has already placed a ProductsOffersFragment here;
        // onViewTypeChanged depends on that.
        return binding.productsFragment.getFragment() as ProductsOffersFragment
    }

    private fun showOffersComponent(offersComponent: OffersComponent) {
        if (offersComponent.offers.size != 0) {
            val offersFragment = DayOffersFragment().apply {
                arguments = bundleOf("offers" to offersComponent)
                setListener(this@OffersDetailFragment)
                setAutoClickFirst(true)
            }
            replaceFragment(binding.offersFragment.id, offersFragment)
        }
    }

    private fun replaceFragment(container: Int, fragment: Fragment) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // replace removes whatever fragment the container held, so repeated offer clicks leave
            // only the newest one.
            replace(container, fragment)
        }
    }

    // First page of 20 products for the given search term
    private fun buildSearchRequest(searchTerm: String): SearchRequest {
        return SearchRequest(
            searchTerm,
            "products",
            "20",
            "1"
        )
    }

    override fun onOfferClick(offer: Offer) {
        // Offers of any other type fall through and do nothing.
        when (offer.type) {
            "searchTerm" -> {
                selectedOffer = offer
                // The offer's destination becomes the search term, and its name is passed as the
                // copy text.
                showProductsFragment(buildSearchRequest(offer.destination), offer.name)
                updateToolbarSearchTerm(offer.destination)
            }
        }
    }

    private fun showProductsFragment(
        request: SearchRequest,
        copy: String
    ) {
        val viewTypeFragment = ProductsOffersFragment().apply {
            arguments = Bundle().apply {
                putParcelable("searchRequest", request)
                putString("copy", copy)
                // The new fragment starts with the layout the user last picked, not always GRID.
                putSerializable("viewType", viewType)
            }
            // Every callback of the products fragment is routed back here and then into the view
            // model's tracking.
            setResultsListener(this@OffersDetailFragment)
            setSearchListener(this@OffersDetailFragment)
            setProductsListener(this@OffersDetailFragment)
            setFiltersListener(this@OffersDetailFragment)
            setProductClickListener(this@OffersDetailFragment)
            setAddToCartListener(this@OffersDetailFragment)
        }
        replaceFragment(binding.productsFragment.id, viewTypeFragment)
    }

    private fun updateToolbarSearchTerm(searchTerm: String) {
        // When the host is not a BaseToolbarActivity, the toolbar is left unchanged.
        if (activity is BaseToolbarActivity) {
            (activity as BaseToolbarActivity).addSearchTermToToolbar(searchTerm)
        }
    }

    override fun onSearchTermSelected(searchTerm: String, copy: String) {
        if (viewModel.firstLoad) {
            viewModel.firstLoad = false

            viewModel.trackSearchTerm(searchTerm)
        } else {
            viewModel.trackSearch(searchTerm, copy)
        }
    }

    override fun updateTotalResults(quantity: String) {
        getQuantityFragment().setQuantity(quantity)
    }

    override fun onViewTypeChanged(viewType: CarouselViewType) {
        if (this.viewType != viewType) {
            // Tracking fires only on an actual change. It falls back to an empty term when no
            // offer has been clicked yet.
            viewModel.trackViewTypeChange(viewType, selectedOffer?.destination ?: "")
        }

        this.viewType = viewType

        // The products fragment is updated on every call, even when the type is unchanged.
        getProductsFragment().updateViewType(viewType)
    }

    override fun onProductClicked(
        product: CatalogEntry,
        searchTerm: String,
        wrapper: SearchPagination,
        position: Int
    ) {
        // Converts the zero-based list position to a one-based one, so the first item (0) is
        // reported as 1.
        viewModel.trackProductView(product, searchTerm, wrapper, position + 1)
    }

    override fun onProductActionClicked(
        product: CatalogEntry,
        searchTerm: String,
        copy: String,
        wrapper: SearchPagination,
        position: Int
    ) {
        // One action produces two events: a click with the one-based position and a selection with
        // the copy text.
        viewModel.trackProductClick(product, searchTerm, wrapper, position + 1)
        viewModel.trackProductCopy(product, searchTerm, copy)
    }
}
