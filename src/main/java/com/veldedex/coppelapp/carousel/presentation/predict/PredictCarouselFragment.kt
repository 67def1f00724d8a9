/*
 * Shows a horizontal product carousel whose content comes from PredictCarouselViewModel. After the
 * view is created, observers are attached to three LiveData streams, then the carousel type and
 * item id are read from the arguments and the view model is asked to check the carousel. A visible
 * data state sets the title and requests products with the state's count. A non-empty product list
 * replaces the skeleton with the recycler. Add-to-cart taps send a delayed analytics event and
 * open a product-detail bottom sheet.
 */
package com.veldedex.coppelapp.carousel.presentation.predict

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PredictCarouselBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.carousel.domain.model.GetProductEntry
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.carousel.presentation.makeProductCarouselInfo
import com.veldedex.coppelapp.carousel.presentation.product.ProductCarouselAdapter
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.toProductDetailAnalytics
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

@AndroidEntryPoint
class PredictCarouselFragment : Hilt_PredictCarouselFragment() {

    private var _binding: PredictCarouselBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private lateinit var predictCarouselViewModel: PredictCarouselViewModel
    private lateinit var analyticsViewModel : AnalyticsViewModel
    private var productCarouselAdapter: ProductCarouselAdapter? = null
    private var displayScreen = ""
    private var itemId = ""
    private var productEntry = ProductEntry()

    private var carouselType : CarouselType = CarouselType.HOME

    /**
     * Set by the host; it receives every ProductEntry the view model posts, together with the
     * current carousel type.
     */
    var getProductEntry : GetProductEntry? = null

    private fun goToSearch() {
        val bundle = Bundle()
        // The "isFromTyPage" flag is added only when displayScreen equals one of these two exact
        // strings.
        if (displayScreen == "Compra exitosa" || displayScreen == "Abono exitoso") {
            bundle.putBoolean("isFromTyPage", true)
        }
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        // Both the search term and the search word use the same verMas value of productEntry.
        bundle.putString("searchTerm", productEntry.verMas)
        bundle.putString("searchWord", productEntry.verMas)
        bundle.putString("route", "regla")
        bundle.putBoolean("isFromCarousel", true)
        IntentUtils.intentToSubCategory(requireContext(), bundle)
    }

    private fun initAdapterByViewType(productEntry: ProductEntry, origin: String) {
        // Reuses an already-set instance, so the adapter gets the same fragment-scoped
        // AnalyticsViewModel that onCreateView created.
        if (!this::analyticsViewModel.isInitialized) this.analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        this.productCarouselAdapter = ProductCarouselAdapter(productEntry, origin, carouselType, object : ProductCarouselAdapter.CarouselAdapterListener {
            override fun onCarouselItemPressed(product: CatalogEntry, position: Int, carouselName: String) {
                this@PredictCarouselFragment.predictCarouselViewModel.productCarrousel.value?.let {
                    // Because let is inline, a null entry at that position returns from
                    // onCarouselItemPressed without tracking anything.
                    val clickProduct = it[position] ?: return
                    this@PredictCarouselFragment.predictCarouselViewModel.trackRecommendationClick(clickProduct)
                }
            }
        })
        this.productCarouselAdapter?.analyticsViewModel = this.analyticsViewModel
    }

    private fun initCarouselTitle(title: String) {
        binding.titleText.text = title
        binding.titleText.visibility = View.VISIBLE
    }

    private fun initListeners() {
        binding.moreProductsButton.setOnClickListener {
            goToSearch()
        }
        binding.carouselLayout
    }

    private fun observeViewModel() {
        // The observers are registered before validateActivatedCarrousel runs below, so they
        // receive anything the view model posts in response. They are tied to viewLifecycleOwner
        // and stop when the view is destroyed.
        predictCarouselViewModel.smartCarousel.observe(viewLifecycleOwner) {
            this.validateSmartCarousel(it)
        }
        predictCarouselViewModel.carouselDataState.observe(viewLifecycleOwner) {
            this.setSmartCarouselData(it)
        }

        predictCarouselViewModel.productEntry.observe(viewLifecycleOwner) {
            getProductEntry?.getProductEntry(it, carouselType)
        }

        try {
            // If the "carouselType" argument is missing, casting null to the non-null type throws.
            // The catch then skips the rest of this block: carouselType stays HOME, itemId stays
            // "", and validateActivatedCarrousel is not called.
            carouselType = this.arguments?.getSerializable("carouselType") as CarouselType
            itemId = this.arguments?.getString("itemID").orEmpty()
            predictCarouselViewModel.validateActivatedCarrousel(carouselType)
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
    }

    private fun onGetCarouselProducts(catalogEntryView: List<CatalogEntry>) {
        // Later taps index this stored list by adapter position, both for tags and for the bottom
        // sheet.
        productEntry.catalogEntryView = catalogEntryView as ArrayList<CatalogEntry>
        displayScreen = "carruselEmar"
        this.initAdapterByViewType(productEntry, "carruselEmar")
        // Posting here also triggers the productEntry observer, which forwards the entry to the
        // getProductEntry callback.
        predictCarouselViewModel.productEntry.value = productEntry
        binding.skeletonLayout.root.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.recycler.isNestedScrollingEnabled = false
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = this.productCarouselAdapter

        // Each call builds a new adapter, so the listener has to be attached again every time.
        this.productCarouselAdapter?.onAddToCartListener = { catalogEntry, position, carouselName ->
            this.productDetailBottom(catalogEntry, position, "", carouselName)
        }
    }

    private fun productDetailBottom(productData: CatalogEntry, prodPosition: Int, viewType: String, carouselName: String) {

        val bottomSheetProd = ProductDetailBottomSheetFragment(requireContext())
        val bundle = Bundle()

        // displayScreen becomes "carruselEmar" once products load. After that, tags are sent from
        // here, and the bottom sheet is told so through "tagsAlreadySent".
        if (displayScreen == "carruselEmar") {
            this.sendOnAddToCartTags(productEntry, prodPosition)
            bundle.putBoolean("tagsAlreadySent", true)
            bundle.putString("route", carouselType?.route ?: "")
            bundle.putString("displayScreen", "carruselEmar")
        } else {
            bundle.putString("route", "/home")
            bundle.putString("displayScreen", "Home")
        }

        val productCarouselInfo = makeProductCarouselInfo(productData)
        bundle.putParcelable("productCarouselInfo", productCarouselInfo)
        bundle.putInt("prodPosition", prodPosition)
        bundle.putString("viewType", viewType)
        bundle.putString("title", carouselName)
        bottomSheetProd.arguments=bundle
        bottomSheetProd.show(parentFragmentManager, bottomSheetProd.tag)
    }

    private fun sendOnAddToCartTags(productEntry: ProductEntry, position: Int) {
        // The event is chosen from the tapped entry's catEntField2 text. For example, "12"
        // contains "2" and takes the predict-product event, while "1" takes the generic
        // add-to-cart event.
        if (!productEntry.catalogEntryView[position].catEntField2.contains("2")) {
            lifecycleScope.launch {
                // The event goes out 3000 ms after the tap. lifecycleScope cancels the coroutine
                // if the fragment is destroyed before then, and in that case nothing is sent.
                delay(3000)
                predictCarouselViewModel.sendAddToCartEvent(productEntry.catalogEntryView[position].toProductAnalytics(1))
            }
        } else {
            lifecycleScope.launch {
                delay(3000)
                predictCarouselViewModel.sendAddPredictProductToCartEvent(productEntry.toProductDetailAnalytics(position, this@PredictCarouselFragment.carouselType))
            }
        }
    }

    private fun setSmartCarouselData(carouselDataState: PredictCarouselDataState?) {
        if (carouselDataState == null) return
        // Null or invisible states leave the carousel layout as it is and request no products.
        if (!carouselDataState.visible) return
        binding.carouselLayout.visibility = View.VISIBLE
        // Passes the carousel type, the item id and the state's count to the view model. The
        // products come back through the smartCarousel observer.
        predictCarouselViewModel.getSmartCarousel(carouselType, itemId, carouselDataState.count)
        initCarouselTitle(carouselDataState.title)
        productEntry.carouselName
    }

    private fun validateSmartCarousel(smartCarouselState: SmartCarouselState?) {
        val smartCarousel = smartCarouselState?.smartCarousel
        // With no product list, nothing changes; an empty list only hides the skeleton, leaving
        // the recycler hidden.
        if (smartCarousel == null) return
        if (smartCarousel.isNotEmpty()) {
            onGetCarouselProducts(smartCarousel)
        } else {
            binding.skeletonLayout.root.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models are scoped to this fragment, so they are kept across configuration
        // changes of the same fragment instance.
        predictCarouselViewModel = ViewModelProvider(this).get(PredictCarouselViewModel::class.java)
        this.analyticsViewModel = ViewModelProvider(this).get(AnalyticsViewModel::class.java)
        _binding = PredictCarouselBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is gone, while the
        // fragment itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.observeViewModel()
        this.initListeners()
    }

    companion object {
        /**
         * A null itemID is stored as a null string, and observeViewModel turns it into "" with
         * orEmpty.
         */
        fun newInstance(type: CarouselType, itemID: String? = null): PredictCarouselFragment {
            val smartCarouselFragment = PredictCarouselFragment()
            val bundle = Bundle()
            bundle.putSerializable("carouselType", type)
            bundle.putString("itemID", itemID)
            smartCarouselFragment.arguments = bundle
            return smartCarouselFragment
        }
    }
}
