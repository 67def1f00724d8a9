/*
 * Shows a horizontal carousel of impulse products on the cart screen and turns its add-to-cart
 * taps into SKU lookups. The public callImpulseCarousel reads requestCart and binding, so it only
 * works after onViewCreated. It requests the carousel unless the adapter already holds items, and
 * its observer either builds the adapter or hides the section. A tap stores the chosen entry,
 * position and uniqueID, then requests SKUs directly or first asks ProductDetailViewModel for the
 * motorcycle flag. The SKU observer passes an available first SKU to the listener on the activity
 * or parent fragment, or opens a not-available modal.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.viewmodel.ImpulseCarouselViewModel
import com.veldedex.coppelapp.commons.ui.fragment.CustomModalBaseFragment
import com.veldedex.coppelapp.commons.ui.modal.ProductNoAvailableModal
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.Carousel
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.home.view.adapter.CarouselHomeAdapter
import com.veldedex.coppelapp.product.model.ProductSku
import com.veldedex.coppelapp.product.model.ProductSkusRequest
import com.veldedex.coppelapp.product.viewmodel.ProductDetailViewModel
import app.ui.binding.ImpulseCarouselBinding
import java.util.Locale

class ImpulseCarouselFragment : Fragment() {

    private lateinit var analyticsViewModel: AnalyticsViewModel
    /**
     * Replaced in onViewCreated by the num_ciudad preference and sent in the carousel request.
     */
    private var cityNumber: String = ""
    /**
     * Both names keep "NA" unless preferences supply them, with '+' turned into spaces, and are
     * passed to the adapter.
     */
    private var cityName: String = "NA"
    private var stateName: String = "NA"
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var mBinding: ImpulseCarouselBinding? = null
    private var carouselHomeAdapter: CarouselHomeAdapter? = null
    /**
     * Built in onViewCreated, so calling callImpulseCarousel earlier throws for an uninitialized
     * lateinit.
     */
    private lateinit var requestCart: RequestCart
    /**
     * Assigned in onCreate only when an activity is attached, and scoped to that activity, so
     * other fragments of it share the same instances.
     */
    private lateinit var impulseCarouselViewModel: ImpulseCarouselViewModel
    private var productNoAvailableModal: ProductNoAvailableModal? = null
    /**
     * catalogEntry, uniqueId and productPosition remember the last tapped item; the SKU and
     * motorcycle observers read them later, so a new tap before a response replaces them.
     */
    private var catalogEntry: CatalogEntry? = null
    private var uniqueId: String = ""
    private lateinit var productDetailViewModel: ProductDetailViewModel
    private var productPosition: Int = 0

    private val binding get() = mBinding!!

    interface CarouselFragmentListener {
        fun sendAnalytics(catalogEntries: ArrayList<CatalogEntry>)
        /**
         * This class always passes RecyclerView.NO_POSITION as action.
         */
        fun manageProductAdded(
            productSku: ProductSku,
            action: Int,
            catalogEntry: CatalogEntry,
            position: Int,
        )
    }

    companion object {
        fun newInstance(): ImpulseCarouselFragment {
            return ImpulseCarouselFragment()
        }
    }

    fun callImpulseCarousel() {
        binding.lottieImpulseCarousel.visibility = View.VISIBLE
        binding.impulseCarouselTitle.visibility = View.VISIBLE

        val carousel = Carousel(
            requestCart.storeId,
            "impulse",
            cityNumber,
            "",
            Helpers.getPrefe("carrier_location")
        )

        // An already loaded carousel is shown again instead of being requested
        if (binding.recyclerImpulseCarousel.adapter == null || binding.recyclerImpulseCarousel.adapter!!.itemCount == 0) {
            impulseCarouselViewModel.callImpulseCarousel(carousel)
            // Clears earlier observers so repeated calls do not stack them and rebuild the
            // carousel several times per emission.
            impulseCarouselViewModel.getImpulse().removeObservers(viewLifecycleOwner)
            impulseCarouselViewModel.getImpulse().observe(viewLifecycleOwner) { entry ->
                if (!entry.catalogEntryView.isNullOrEmpty()) {
                    initImpulseCarousel(entry)
                } else {
                    onFailImpulseCarousel()
                }
            }
        } else {
            // Reuses the existing items and only swaps the loading animation for the list.
            binding.lottieImpulseCarousel.visibility = View.GONE
            binding.recyclerImpulseCarousel.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            analyticsViewModel = ViewModelProvider(it)[AnalyticsViewModel::class.java]
            impulseCarouselViewModel = ViewModelProvider(it)[ImpulseCarouselViewModel::class.java]
            productDetailViewModel = ViewModelProvider(it)[ProductDetailViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ImpulseCarouselBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds the view's context, so it is released together with the binding.
        mBinding = null
        carouselHomeAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on each view creation with the current storeid_default preference.
        requestCart = RequestCart()
        requestCart.storeId = Helpers.getPrefe("storeid_default")

        cityNumber = Helpers.getPrefe("num_ciudad", "")
        cityName = Helpers.getPrefe("nom_ciudad", "NA").replace("+", " ")
        stateName = Helpers.getPrefe("nom_estado", "NA").replace("+", " ")

        // Any error emission hides loading, list and title.
        impulseCarouselViewModel.impulseCarouselError().observe(viewLifecycleOwner) {
            onFailImpulseCarousel()
        }

        observeSkus()
        observeMotorCycles()
    }

    private fun observeMotorCycles() {
        // Only a true value triggers a SKU request, for the last tapped uniqueId; false does
        // nothing.
        productDetailViewModel.motorcycleValue.observe(viewLifecycleOwner) {
            if (it) {
                callSku(uniqueId)
            }
        }
    }

    private fun observeSkus() {
        // Only the first SKU is checked; a null list or empty sku list does nothing, and the
        // status match ignores case, so "AVAILABLE" counts.
        productDetailViewModel.productSkus.observe(viewLifecycleOwner) { productsList ->
            productsList?.sku?.firstOrNull()?.let {
                if (it.inventoryStatus.lowercase(Locale.getDefault()) == "available") {
                    // With no stored entry an available SKU is not forwarded.
                    if (catalogEntry != null) {
                        cartFragmentListener?.manageProductAdded(
                            it,
                            RecyclerView.NO_POSITION,
                            catalogEntry!!,
                            productPosition
                        )
                    }
                } else {
                    // A new modal is created for each unavailable result.
                    productNoAvailableModal = ProductNoAvailableModal()
                    showModalError(productNoAvailableModal!!)
                }
            }
        }
    }

    /**
     * Builds the horizontal adapter, wires the tap handler, then reports the entries to analytics
     * and sets the title.
     */
    private fun initImpulseCarousel(carousel: ProductEntry) {
        binding.lottieImpulseCarousel.visibility = View.GONE
        binding.recyclerImpulseCarousel.visibility = View.VISIBLE
        with(binding.recyclerImpulseCarousel) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            carouselHomeAdapter = CarouselHomeAdapter(
                context,
                carousel.catalogEntryView,
                carousel.formatType,
                carousel.carouselName,
                carousel.verMas,
                "Carrito",
                analyticsViewModel,
                cityName,
                stateName,
                ResponseCart()
            )

            adapter = carouselHomeAdapter

            carouselHomeAdapter?.onAddToCartListener = { item, position ->
                catalogEntry = item
                productPosition = position
                uniqueId = item.uniqueID
                // The first character of catEntField2 decides how the product is added
                when (item.catEntField2.substring(0, 1)) {
                    "1", "2",
                    ->
                        callSku(item.uniqueID)
                    "3" -> {
                        callIsMotorCycleValueActive()
                    }
                }
            }

            // Nested scrolling is turned off, and the cache is sized to the item count, e.g. 12
            // entries keep 12 views cached instead of rebinding them.
            this@with.isNestedScrollingEnabled = false
            this@with.setItemViewCacheSize(carousel.catalogEntryView.size)
        }

        // Analytics receive the full entry list each time the carousel is built.
        cartFragmentListener?.sendAnalytics(carousel.catalogEntryView)
        binding.impulseCarouselTitle.text = getString(R.string.impulse_carousel)
    }

    /**
     * Resolved on every access, checking the activity before the parent fragment; if neither
     * implements the interface it is null and the ?. calls are skipped.
     */
    private val cartFragmentListener: CarouselFragmentListener?
        get() {
            var listener: CarouselFragmentListener? = null
            if (activity is CarouselFragmentListener) {
                listener = activity as CarouselFragmentListener?
            } else if (parentFragment is CarouselFragmentListener) {
                listener = parentFragment as CarouselFragmentListener?
            }
            return listener
        }

    private fun callIsMotorCycleValueActive() {
        productDetailViewModel.callIsMotorcycleValueActive()
    }

    private fun callSku(catalogUniqueId: String) {
        // The store id defaults to empty here, and the local cityNumber shadows the field with a
        // fresh preference read.
        val storeId = Helpers.getPrefe("storeid_default", "")
        val cityNumber = Helpers.getPrefe("num_ciudad", "")
        val productSkusRequest = ProductSkusRequest(
            catalogUniqueId,
            storeId,
            cityNumber
        )
        productDetailViewModel.callProductSkus(productSkusRequest)
    }

    private fun showModalError(modal: CustomModalBaseFragment) {
        // Callbacks are set right after show; both buttons only dismiss the modal.
        modal.show(childFragmentManager, "Error")
        modal.onCloseButton = { modal.dismiss() }
        modal.onBackToHomeButton = { modal.dismiss() }
    }

    /**
     * Hides loading, list and title together, so the section takes no space.
     */
    private fun onFailImpulseCarousel() {
        binding.lottieImpulseCarousel.visibility = View.GONE
        binding.recyclerImpulseCarousel.visibility = View.GONE
        binding.impulseCarouselTitle.visibility = View.GONE
    }
}
