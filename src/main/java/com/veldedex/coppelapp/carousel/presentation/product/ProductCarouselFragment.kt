/*
 * Shows a product list either as a horizontal carousel or as a two-column grid, opens a product
 * detail bottom sheet when an item's add-to-cart is pressed, and sends Firebase analytics tags
 * whose names and contents depend on the displayScreen string. The fragment is built by
 * instanceToAddTags, which stores an extraTags bundle in its arguments. onCreateView inflates the
 * binding, and onViewCreated reads the tags and level, shows the skeleton, wires the more-products
 * button and observes the activity-scoped CarouselViewModel. A caller then invokes
 * onGetCarouselProducts, which needs the binding to exist already. That call stores productEntry
 * and displayScreen, which every later click handler and tag method reads.
 */
package com.veldedex.coppelapp.carousel.presentation.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProductCarouselBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.SubCategoria.view.ProductDetailBottomSheetFragment
import com.veldedex.coppelapp.campaign.model.CampaignTags
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselTags
import com.veldedex.coppelapp.carousel.presentation.makeProductCarouselInfo
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.TabletUtils
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class ProductCarouselFragment : Fragment() {
    private lateinit var carouselBinding: ProductCarouselBinding
    /**
     * Each call to initAdapterByViewType creates only one of these two adapters: the grid adapter
     * when formatType is "grid", the carousel adapter otherwise.
     */
    private var productCarouselAdapter: ProductCarouselAdapter? = null
    private var productGridAdapter: ProductGridAdapter? = null
    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity, and it is
     * handed to whichever adapter gets created.
     */
    internal val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    /**
     * Activity-scoped, so setProductEntry values posted by any fragment of the activity reach the
     * observer registered in onViewCreated.
     */
    private val carouselViewModel: CarouselViewModel by activityViewModels()
    /**
     * Holds an empty ProductEntry until onGetCarouselProducts replaces it; the title, search and
     * tag methods read it after that.
     */
    private var productEntry = ProductEntry()
    /**
     * Stays empty until onGetCarouselProducts runs, so until then every when on it falls through
     * to its default or does nothing.
     */
    private var displayScreen = ""
    private var extraTags = Bundle()
    /**
     * Assigned in onViewCreated and read by tagShowMore; being lateinit, reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var nivel: String
    /**
     * Receives every ProductEntry the shared view model emits while this fragment's view is alive.
     */
    var getProductEntry: ((ProductEntry)->Unit)? = null
    private var sentAddToCartEvent = false
    var responseCart: ResponseCart? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = initViewBinding(inflater, container)

    companion object {
        // onViewCreated applies !! to the "extraTags" entry whenever arguments are set, so a
        // fragment given arguments must carry that key, as this factory ensures.
        fun instanceToAddTags(extraTags: Bundle): ProductCarouselFragment {
            val mProductCarouselFragment = ProductCarouselFragment()
            val args = Bundle()
            args.putBundle("extraTags", extraTags)
            mProductCarouselFragment.arguments = args

            return mProductCarouselFragment
        }
    }

    /**
     * Must run after onCreateView because it uses carouselBinding. Adapters are built first
     * because the recycler setup below reads the adapter fields, and displayScreen and
     * productEntry are stored before the listeners are attached so that click handlers see the
     * current values.
     */
    fun onGetCarouselProducts(productEntry: ProductEntry, displayScreen: String) {
        initAdapterByViewType(productEntry, displayScreen)
        initCarouselTitle(
            productEntry.carouselName,
            productEntry.verMas,
            productEntry.formatType
        )
        this.displayScreen = displayScreen
        this.productEntry = productEntry
        // Posting to the shared LiveData triggers the observer from onViewCreated, which forwards
        // the entry to getProductEntry.
        carouselViewModel.setProductEntry.value = productEntry
        carouselBinding.carouselSkeletonStub.visibility = View.GONE
        carouselBinding.carouselRecycler.apply {
            visibility = View.VISIBLE
            isNestedScrollingEnabled = false
            // For example, a tablet showing a "grid" entry still gets a horizontal list, while a
            // phone gets a horizontal list only for "carousel" and a vertical two-column grid for
            // every other formatType.
            layoutManager =
                if (TabletUtils.isTabletLayout(requireContext()) || productEntry.formatType == "carousel") {
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                } else {
                    GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                }
            adapter = if (productEntry.formatType == "grid") {
                productGridAdapter
            } else {
                productCarouselAdapter
            }
        }
        // The carousel path passes an empty viewType, while the grid path passes its formatType,
        // which ends up as "viewType" in the bottom sheet arguments.
        productCarouselAdapter?.onAddToCartListener = {
            catalogEntry, position, title -> productDetailBottom(catalogEntry, position, "", title)
        }
        productGridAdapter?.onAddToCartListenerGrid = {
                catalogEntry, position, title -> productDetailBottom(catalogEntry, position, productEntry.formatType, title)
        }
    }

    private fun initAdapterByViewType(productEntry: ProductEntry, displayScreen: String) {
        // Item presses send click tags only on the three screens listed; the false argument marks
        // them as a product selection, not an add-to-cart.
        val carouselAdapterListener = object: ProductCarouselAdapter.CarouselAdapterListener {
            override fun onCarouselItemPressed(product: CatalogEntry, position: Int, carouselName: String) {
                if (displayScreen == "Abono exitoso" ||
                    displayScreen == "Prestamo exitoso" ||
                    displayScreen == "Busqueda sin resultados con sugerencia") sendOnClickItemTags(
                    product, position, carouselName, false
                )
            }
        }

        // Only the grid path reveals the more-products button; the carousel path leaves it at its
        // layout visibility.
        if (productEntry.formatType == "grid")  {
            productGridAdapter = ProductGridAdapter(productEntry, displayScreen).apply {
                this.analyticsViewModel = this@ProductCarouselFragment.analyticsViewModel
            }
            carouselBinding.moreProductsButton.visibility = View.VISIBLE
        }
        else
            productCarouselAdapter = ProductCarouselAdapter(
                productEntry, displayScreen, carouselAdapterListener, false
            ).apply {
                this.analyticsViewModel = this@ProductCarouselFragment.analyticsViewModel
            }
    }

    /**
     * On tablets the title is always plain text. On phones the arrow and title click only appear
     * when verMas is non-empty and the format is not grid: verMas "tenis" with "carousel" gets the
     * arrow, but with "grid" it does not.
     */
    private fun initCarouselTitle(carouselName: String, verMas: String, formatType: String) {
        if (TabletUtils.isTabletLayout(context)) {
            carouselBinding.carouselTitle.text = carouselName
            carouselBinding.carouselTitle.visibility = View.VISIBLE
        } else {
            if ((verMas.isNotEmpty())&&(formatType != "grid")) setTitleWithViewMore(carouselName) else carouselBinding.carouselTitle.text = carouselName
            carouselBinding.carouselTitle.visibility = View.VISIBLE
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        carouselBinding = ProductCarouselBinding.inflate(inflater, container, false)
        return carouselBinding.root
    }

    /**
     * Builds the bottom sheet arguments. On the success screens and the campaign landing, tags are
     * sent here and flagged as sent, with route and event name added by setOnAddToCartPressed. On
     * "home analytics", sendCarouselProductTags may set its flags. position indexes
     * productEntry.catalogEntryView, so it must be valid there.
     */
    private fun productDetailBottom(catalogEntry: CatalogEntry, position: Int, viewType: String, carouselName: String) {
        val productDetailBottomSheet = ProductDetailBottomSheetFragment(requireContext())
        val bundle = Bundle()

        when (displayScreen) {
            "Prestamo exitoso", "Abono exitoso", "Landing Campañas" -> {
                sendOnAddToCartTags(productEntry, position, carouselName)
                bundle.putBoolean("tagsAlreadySent", true)
                setOnAddToCartPressed(displayScreen, bundle)
            }
            "Busqueda sin resultados con sugerencia" -> {
                bundle.putString("route", "/buscador/busqueda-sin-resultados-con-sugerencia")
                bundle.putString("displayScreen", "Busqueda sin resultados con sugerencia")
            }
            "home analytics" -> {
                sendCarouselProductTags(catalogEntry, position, carouselName, bundle)
                bundle.putString("route", "/home")
                bundle.putString("displayScreen", "Home")
            }
            else -> {
                bundle.putString("route", "/home")
                bundle.putString("displayScreen", "Home")
            }
        }

        // These keys are added for every screen, after the screen-specific ones.
        bundle.putParcelable("productCarouselInfo", makeProductCarouselInfo(catalogEntry))
        bundle.putInt("prodPosition", position)
        bundle.putString("viewType", viewType)
        bundle.putString("title", carouselName)
        productDetailBottomSheet.arguments = bundle
        productDetailBottomSheet.show(parentFragmentManager, productDetailBottomSheet.tag)
    }

    /**
     * Returns 0 when no carousel adapter exists, as in grid format.
     */
    fun getProductAvailableQuantity() = productCarouselAdapter?.getProductsAvailableQuantity() ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, extraTags stays an empty Bundle and nivel becomes "UNDEFINED".
        arguments?.let { extraTags = it.getBundle("extraTags")!! }
        nivel = extraTags.getString("level", "UNDEFINED") ?: "UNDEFINED"
        // The skeleton stays visible until onGetCarouselProducts hides it and shows the recycler.
        carouselBinding.carouselSkeletonStub.visibility = View.VISIBLE

        carouselBinding.moreProductsButton.setOnClickListener {
            goToSearch()
            sendTagsOnSearchMore()
        }

        // Bound to viewLifecycleOwner, so no callbacks arrive after the view is destroyed.
        carouselViewModel.setProductEntry.observe(viewLifecycleOwner) { productEntry ->
            getProductEntry?.invoke(productEntry)
        }
    }

    private fun goToSearch() {
        val bundle = Bundle()

        // isFromTyPage is set only for "Compra exitosa" and "Abono exitoso"; verMas then serves as
        // both search term and search word.
        if ((displayScreen == "Compra exitosa") || (displayScreen == "Abono exitoso")) {
            bundle.putBoolean("isFromTyPage", true)
        }

        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        bundle.putString("searchTerm", productEntry.verMas)
        bundle.putString("searchWord", productEntry.verMas)
        bundle.putString("route", "regla")
        bundle.putBoolean("isFromCarousel", true)
        IntentUtils.intentToSubCategory(requireContext(), bundle)
    }

    /**
     * Takes the final character of the item's partNumber, so "12345672" gives "2"; an empty
     * partNumber makes last() throw NoSuchElementException.
     */
    private fun getLastSkuCharacter(position: Int) = productEntry.catalogEntryView[position].partNumber.last().toString()

    /**
     * Products whose SKU ends in "2" send nothing. The flag is set and cleared within the same
     * synchronous block, so each qualifying call sends add_to_cart again.
     */
    private fun sendCarouselProductTags(catalogEntry: CatalogEntry, position: Int, carouselName: String, tags: Bundle) {
        if (getLastSkuCharacter(position) == "2") return

        if (!sentAddToCartEvent) {
            sentAddToCartEvent = true
            analyticsViewModel.sendToFirebase(
                "add_to_cart",
                CarouselTags.tagNativeAddToCartEvent(catalogEntry)
            )

            if (CarouselTags.isBestSellerOrMostSearchedCarousel(displayScreen, carouselName)) {
                analyticsViewModel.sendToFirebase(
                    "ICCarrusel", CarouselTags.tagClickCarouselProduct(
                        "/home",
                        productEntry, position, displayScreen, "Agregar a carrito"
                    )
                )
                // These flags are written into the bottom sheet's arguments bundle passed in as
                // tags.
                tags.putBoolean("is_best_seller_most_searched_send", true)
            }

            tags.putBoolean("tagsAlreadySent", true)
            sentAddToCartEvent = false
        }

    }

    /**
     * Starts from CarouselTags.tagItemClickCarousel and rewrites interaccion_nombre. With
     * carouselName "Ofertas" and addToCart true, it becomes "Agregar a carrito - Ofertas" and
     * carrusel_nombre is removed; with false on "Abono exitoso", it becomes "Abono exitoso -
     * Seleccionar producto". The event name depends on the screen, and other screens send nothing.
     */
    internal fun sendOnClickItemTags(
        catalogEntry: CatalogEntry, position: Int, carouselName: String, addToCart: Boolean
    ) {
        val tags = CarouselTags.tagItemClickCarousel(
            extraTags, catalogEntry, position, carouselName, displayScreen
        ).apply {
            if (addToCart) {
                remove("carrusel_nombre")
                putString("interaccion_nombre", "Agregar a carrito - $carouselName")
            } else putString("interaccion_nombre", "$displayScreen - Seleccionar producto")
        }

        when (displayScreen) {
            "Busqueda sin resultados con sugerencia" -> analyticsViewModel.sendToFirebase(
                "listadoProducto", tags
            )
            "Abono exitoso" -> analyticsViewModel.sendToFirebase(
                "abonoExitoso", tags
            )
            "Prestamo exitoso" -> analyticsViewModel.sendToFirebase(
                getString(R.string.loan_completed), tags
            )
        }
    }

    private fun sendTagsOnSearchMore() {
        // The campaign tag uses position 0, so catalogEntryView must hold at least one item.
        if (displayScreen == "Landing Campañas") {
            sendCampaignSimpleTags("Ver más ofertas", 0)
        }
        else analyticsViewModel.sendEventToFirebase(
            CarouselTags.tagMoreProducts(displayScreen, productEntry.carouselName)
        )

        // Sent on every button press, giving interaccion_nombre "Ver más".
        tagShowMore("button")
    }

    /**
     * The catEntField2 check is repeated after the 3000 ms delay, so add_to_cart is sent only if
     * the item still lacks "2" then. The coroutine lives in the fragment's lifecycleScope and is
     * cancelled if the fragment is destroyed first. The screen tags below are sent immediately,
     * before the native event.
     */
    private fun sendOnAddToCartTags(entry: ProductEntry, position: Int, carouselName: String) {

        val time = 3000L

        if (!entry.catalogEntryView[position].catEntField2.contains("2")) {
            // Sends the native add_to_cart event after a delay, if the product still qualifies
            lifecycleScope.launch {
                delay(time)
                if (!entry.catalogEntryView[position].catEntField2.contains("2")) {
                    analyticsViewModel.sendToFirebase(
                        "add_to_cart",
                        CarouselTags.tagNativeAddToCartEvent(entry.catalogEntryView[position])
                    )
                }
            }
        }

        when (displayScreen) {
            "Landing Campañas" -> sendCampaignSimpleTags("Agregar al carrito", position)
            "Abono exitoso", "Prestamo exitoso" -> sendOnClickItemTags(
                entry.catalogEntryView[position], position, carouselName, true
            )
        }
    }

    private fun sendCampaignSimpleTags(interaction: String, position: Int) {
        // "i" is passed where the other tag bundles use it as nav_tipoevento.
        val tags = CampaignTags.onClickItemCarouselTags(
            productEntry.catalogEntryView[position], position, productEntry.carouselName,
            "i", productEntry.carouselSpot, interaction
        )
        analyticsViewModel.sendEventToFirebase(EventData("landingCampañas", tags))
    }

    /**
     * Adds route, eventName and displayScreen for the three screens that send their tags before
     * opening the bottom sheet; any other value adds nothing.
     */
    private fun setOnAddToCartPressed(displayScreen: String, bundle: Bundle) {
        when (displayScreen) {
            "Landing Campañas" -> {
                bundle.putString("route", "/landing-campañas")
                bundle.putString("eventName", "landingCampañas")
                bundle.putString("displayScreen", "Landing Campañas")
            }
            "Abono exitoso" -> {
                bundle.putString("route", "/abono-exitoso")
                bundle.putString("eventName", "abonoExitoso")
                bundle.putString("displayScreen", "Abono exitoso")
            }
            "Prestamo exitoso" -> {
                bundle.putString("route", "/prestamo-exitoso")
                bundle.putString("eventName", getString(R.string.loan_completed))
                bundle.putString("displayScreen", "Prestamo exitoso")
            }
        }
    }

    private fun setTitleWithViewMore(title: String) {
        // The trailing space keeps the text apart from the end arrow drawable set below.
        val carouselTitle = "$title "
        carouselBinding.carouselTitle.text = carouselTitle
        carouselBinding.carouselTitle.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_baseline_arrow_forward_24, 0
        )

        // The title click navigates to search except on "home analytics", but the show-more tag is
        // sent in every case.
        carouselBinding.carouselTitle.setOnClickListener {
            if (displayScreen != "home analytics") validateClickOnTitle(productEntry.formatType)
            tagShowMore("title")
        }
    }

    private fun tagShowMore(option: String) {
        // "GRID".lowercase(Locale.ROOT) is "grid", so grid entries get "GRID" and all others "LP".
        // For example, nivel "home" and carousel "Ofertas" in carousel format give carrusel_id
        // "home|APP|LP|Ofertas".
        val carouselType = if (productEntry.formatType == "GRID".lowercase(Locale.ROOT))
            "GRID"
        else "LP"

        val interaccion = when (option) {
            "title" -> "Selección título carrusel"
            else -> "Ver más"
        }

        val tags = Bundle().apply {
            putString("nav_ruta", "/$nivel")
            putString("nav_tipoevento", "i")
            // Both location values fall back to "NA" when the preference is absent.
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "NA"))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "NA"))
            putString("carrusel_id", "$nivel|APP|$carouselType|${productEntry.carouselName}")
            putString("interaccion_nombre", interaccion)
        }

        analyticsViewModel.sendToFirebase("carrusel", tags)
    }

    private fun validateClickOnTitle(formatType: String) {
        // Grid titles neither navigate nor send the title tag.
        if (formatType != "grid") {
            goToSearch()
            analyticsViewModel.sendEventToFirebase(
                CarouselTags.tagCarouselTitle(displayScreen, productEntry.carouselName)
            )
        }
    }

}
