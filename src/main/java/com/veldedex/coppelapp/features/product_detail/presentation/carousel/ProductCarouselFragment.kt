/*
 * Shows a horizontal carousel of similar products on the product detail screen, gated by two
 * remote flags and a minimum count of buyable items. Once the view exists, a flag request runs.
 * Only a true value leads to the "addCartOnCarouselDP" config lookup, whose value then triggers
 * the carousel request and decides whether items get an add-to-cart button. The carousel response
 * is filtered, rendered and reported to analytics, and a carousel error hides the layout. Item
 * taps send selection analytics, while add-to-cart presses open a bottom sheet that receives the
 * parent fragment's ProductCarouselEvents.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentProductDetailCarouselBinding
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselAnalytics
import com.veldedex.coppelapp.carousel.presentation.makeProductCarouselInfo
import com.veldedex.coppelapp.carousel.presentation.product.CarouselViewModel
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertCatalogPositionSku
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalytics
import com.veldedex.coppelapp.features.product_detail.presentation.productSkuFormatted
import com.veldedex.coppelapp.features.product_detail.presentation.detail.ProductDetailViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry

/**
 * The public no-argument constructor is what the system uses when it recreates the fragment, so
 * state must come back from arguments rather than constructor fields.
 */
class ProductCarouselFragment() : Fragment(), ProductCarouselAdapter.CarouselAdapterListener {
    companion object {
        /**
         * This is the only way to supply the part number and marketplace flag, because the
         * two-argument constructor is private.
         */
        fun newInstance(partNumber: String, isMarketplace: Boolean): ProductCarouselFragment {
            return ProductCarouselFragment(partNumber, isMarketplace)
        }
    }

    /**
     * Assigned in onCreateView, so touching it before the view is created throws.
     */
    private lateinit var carouselBinding: FragmentProductDetailCarouselBinding
    /**
     * Stays null until a carousel response passes validation.
     */
    private var productCarouselAdapter: ProductCarouselAdapter? = null
    /**
     * Assigned in onViewCreated from the parent fragment, then handed to each bottom sheet.
     */
    private lateinit var productCarouselEvents: ProductCarouselEvents
    private var partNumber: String = ""

    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private val carouselViewModel: CarouselViewModel by activityViewModels()

    private var isMarketplace: Boolean = false

    private constructor(partNumber: String, isMarketplace: Boolean) : this() {
        this.partNumber = partNumber
        this.isMarketplace = isMarketplace
        // Copying both values into arguments lets them survive recreation, where only the
        // no-argument constructor runs.
        arguments = Bundle().apply {
            putString("partNumber", partNumber)
            putBoolean("isMarketplace", isMarketplace)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Elvis fallback applies only when arguments is null. A Bundle missing the key gives
        // null for the string and false for the boolean.
        partNumber = arguments?.getString("partNumber") ?: partNumber
        isMarketplace = arguments?.getBoolean("isMarketplace") ?: isMarketplace
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Precondition: the host must be a parent fragment that implements ProductCarouselEvents,
        // otherwise this cast throws ClassCastException.
        productCarouselEvents = parentFragment as ProductCarouselEvents

        initObserveFlagCarouselSimilarProducts()
    }

    private fun initObserveFlagCarouselSimilarProducts() {
        productDetailViewModel.getFlagCarouselSimilarProducts()

        // A null isActive is ignored, so the chain waits until a real true or false arrives.
        productDetailViewModel.getFlagCarouselSimilarProductsState.observe(viewLifecycleOwner) {
            it.apply {
                it.isActive?.let { showSimilarProducts ->
                    getAddToCartFlagProductDetail(showSimilarProducts)
                }
            }
        }
    }

    private fun getAddToCartFlagProductDetail(showSimilarProducts: Boolean) {

        // When similar products are off, nothing else is requested and the layout visibility is
        // left as inflated.
        if (showSimilarProducts) {
            productDetailViewModel.getRemoteConfig("addCartOnCarouselDP")

            // This flag no longer gates loading. Both true and false go on to request the carousel
            // and only control the add-to-cart button.
            productDetailViewModel.getRemoteConfigState.observe(viewLifecycleOwner) {
                it.apply {
                    it.isActive?.let { getAddToCartFlag ->
                        callCarouselSimilarProducts(getAddToCartFlag)
                    }
                }
            }
        }

    }

    private fun callCarouselSimilarProducts(showAddToCartBtn: Boolean) {

        // The request is built from the stored part number and marketplace flag, so onCreate must
        // have restored them first.
        carouselViewModel.callCarouselAnalytics(setCarouselRequest())

        carouselViewModel.getCarouselAnalytics.observe(viewLifecycleOwner) { result ->

            validateOnCarouselResponse(result, showAddToCartBtn)
        }

        carouselViewModel.carouselErrorAnalytics.observe(viewLifecycleOwner) { result ->
            carouselBinding.layout.visibility = View.GONE
        }
    }

    private fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): ViewGroup {
        // Passing false for attachToParent leaves attaching the root to the fragment manager.
        carouselBinding = FragmentProductDetailCarouselBinding.inflate(inflater, container, false)

        return carouselBinding.root
    }

    override fun onCarouselItemPressed(
        product: CatalogEntry,
        position: Int,
        carouselName: String
    ) {
        // Analytics position is fixed at 0 here, while the interaction below reports a 1-based
        // position, so the first item (index 0) is reported as 1.
        productDetailViewModel.sendSelectItemEvent(
            product.toProductAnalytics(0),
            "PDP|LP|",
            carouselName
        )

        productDetailViewModel.sendProductSelectionInteraction(
            product,
            carouselName,
            position + 1,
        )
    }

    private fun initCarouselSimilarProducts(
        carouselResponse: ProductEntry,
        showAddToCartBtn: Boolean
    ) {
        carouselBinding.similarProductsTitle.text = carouselResponse.carouselName

        // Both branches pass the adapter the same flag value that came from the
        // "addCartOnCarouselDP" config.
        if (showAddToCartBtn) {
            productCarouselAdapter = ProductCarouselAdapter(
                carouselResponse,
                "Detalle producto",
                this,
                showAddToCartBtn
            )
        } else {
            productCarouselAdapter = ProductCarouselAdapter(
                carouselResponse,
                "Detalle producto",
                this,
                false
            )
        }

        carouselBinding.similarProductsRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        carouselBinding.similarProductsRecycler.adapter = productCarouselAdapter
        // Keeps the horizontal list from taking part in nested scrolling with an enclosing
        // scrolling parent.
        carouselBinding.similarProductsRecycler.isNestedScrollingEnabled = false

        carouselBinding.layout.visibility = View.VISIBLE

        // The full list is reported, including entries that are not buyable.
        sendFirebaseTags(carouselResponse.carouselName, carouselResponse.catalogEntryView)

        // Set after the adapter is attached. Each add-to-cart press opens a new bottom sheet for
        // that product.
        productCarouselAdapter?.onAddToCartListener = { product, position, title ->
            initProductBottomSheetFragment(product, position, title, showAddToCartBtn)
        }
    }

    private fun initProductBottomSheetFragment(
        product: CatalogEntry,
        position: Int,
        title: String,
        showAddToCartBtn: Boolean
    ) {
        // Gives the sheet the parent's ProductCarouselEvents so the outcome can be reported back
        // to the host.
        val productDetailBottomSheetFragment =
            ProductDetailBottomSheetFragment(requireContext(), productCarouselEvents)
        val args = Bundle()
        args.putString("displayScreen", "Detalle producto")
        args.putParcelable(
            "productCarouselInfo",
            makeProductCarouselInfo(product)
        )
        args.putInt("prodPosition", position)
        args.putBoolean("addCartOnCarouselDP", showAddToCartBtn)
        args.putString("viewType", "")
        args.putString("title", title)
        productDetailBottomSheetFragment.arguments = args
        productDetailBottomSheetFragment.show(
            parentFragmentManager, productDetailBottomSheetFragment.tag
        )
    }

    private fun setCarouselRequest(): CarouselAnalytics {
        // The location code comes from stored preferences and is read fresh on each request.
        val locationCode = (Helpers.getPrefe("num_ciudad", ""))

        val partNumberFormat = productSkuFormatted(partNumber, isMarketplace)

        return CarouselAnalytics("similar_products", locationCode, partNumberFormat)
    }

    // The carousel is only shown when at least 10 products can be bought
    private fun validateOnCarouselResponse(carouselResponse: ProductEntry, amount: Boolean) {
        // Example: with 12 entries of which 9 are buyable, the count is 9 and the carousel is
        // hidden. With 10 buyable entries it is shown.
        val qtyActiveProducts: ArrayList<CatalogEntry> = arrayListOf()
        carouselResponse.catalogEntryView.forEach {
            if (it.buyeable) {
                qtyActiveProducts.add(it)
            }
        }

        if (qtyActiveProducts.size >= 10) {
            initCarouselSimilarProducts(carouselResponse, amount)
        } else {
            // Hiding here also covers an empty catalogEntryView list.
            carouselBinding.layout.visibility = View.GONE
        }
    }

    private fun sendFirebaseTags(carouselName: String, productList: ArrayList<CatalogEntry>) {
        // If productDetail has no value yet, neither the view-list event nor the observer below is
        // set up.
        productDetailViewModel.productDetail.value.apply {
            this?.let { product ->

                val firebaseProductList =
                    productList.map { catalogEntry ->
                        catalogEntry.toProductAnalytics(0)
                    } as ArrayList

                productDetailViewModel.sendViewItemListEvent(firebaseProductList, carouselName)

                // Every onComboChange emission sends the printing interaction again with the whole
                // product list's positions and SKUs.
                productDetailViewModel.onComboChange.observe(viewLifecycleOwner) { carouselPosition ->
                    productDetailViewModel.sendPrintingProductListInteraction(
                        product,
                        carouselName,
                        convertCatalogPositionSku(productList)
                    )

                }
            }
        }
    }
}
