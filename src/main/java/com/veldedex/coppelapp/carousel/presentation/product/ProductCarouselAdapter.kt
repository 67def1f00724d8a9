/*
 * Binds the products of one ProductEntry carousel to item cards, showing each card's name, first
 * image, ribbons, prices, store and marketplace badges and, on some screens, an add-to-cart
 * button. The entry list is handed once to an AsyncListDiffer, and item counts and position
 * lookups read the differ's current list rather than productEntry. A tap on a card first sends
 * analytics chosen by the displayScreen string, then opens product detail with a Bundle, then
 * notifies the CarouselAdapterListener. The see-more container on the last card opens a search by
 * term. analyticsViewModel and onAddToCartListener are set by the caller after construction and
 * are reached only through safe calls, so nothing is sent or invoked while they are null.
 */
package com.veldedex.coppelapp.carousel.presentation.product

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutCarouselProductItemsBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.campaign.model.CampaignTags
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselTags
import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.extension.ImageExtension.setImage
import com.veldedex.coppelapp.extension.StringExtension.toDecimalNumberParser
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

/**
 * Most behaviour depends on displayScreen, a screen label compared against fixed strings in the
 * click, analytics, add-to-cart and availability paths. carouselType is read only when building
 * the carruselEmar analytics tags.
 */
class ProductCarouselAdapter(
    private val productEntry: ProductEntry,
    private val displayScreen: String,
    private val carouselType: CarouselType? = null,
    private var carouselListener: CarouselAdapterListener
) : RecyclerView.Adapter<ProductCarouselAdapter.ProductCarouselHolder>() {
    var analyticsViewModel: AnalyticsViewModel? = null
    /**
     * Read only by setAddToCart, where it gates the button on the Detalle producto screen; only
     * the secondary constructor can set it to true.
     */
    private var addToCartActive = false
    /**
     * Receives the tapped entry, its adapter position and the carousel name; while null, a tap on
     * the button only disables it briefly.
     */
    var onAddToCartListener: ((catalogEntry: CatalogEntry, position: Int, productName: String) -> Unit)? =
        null
    /**
     * Passed unchanged to the selected-product tag in the fallback branch of onProductSelectTag,
     * so it may stay null.
     */
    var responseCart: ResponseCart? = null
    /**
     * cardLayoutParams captures the card's inflated layout params when the holder is created, so
     * hideProductNotAvailable can restore them after collapsing the card to a 0 by 0 size.
     */
    class ProductCarouselHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = LayoutCarouselProductItemsBinding.bind(view)
        val cardLayoutParams = binding.productCard.layoutParams
    }

    /**
     * Leaves carouselType null, and its body runs only after the primary constructor, all property
     * initializers and the init block, so the list is already submitted when addToCartActive is
     * set.
     */
    constructor(
        productEntry: ProductEntry,
        displayScreen: String,
        carouselListener: CarouselAdapterListener,
        addToCartActive: Boolean
    ) : this(
        productEntry,
        displayScreen,
        carouselListener = carouselListener
    ) {
        this.addToCartActive = addToCartActive;
    }

    private val diffItemCallback = object : DiffUtil.ItemCallback<CatalogEntry>() {
        // TextUtils.equals treats two null uniqueIDs as equal, so entries without an ID match each
        // other.
        override fun areItemsTheSame(oldItem: CatalogEntry, newItem: CatalogEntry): Boolean {
            return TextUtils.equals(oldItem.uniqueID, newItem.uniqueID)
        }

        // Only the fields listed here decide whether a kept item is rebound; a change in any other
        // field of CatalogEntry does not trigger a rebind on its own.
        override fun areContentsTheSame(oldItem: CatalogEntry, newItem: CatalogEntry): Boolean {
            return oldItem.buyeable == newItem.buyeable &&
                    oldItem.hasSingleSKU == newItem.hasSingleSKU &&
                    oldItem.isMarketplace == newItem.isMarketplace &&
                    oldItem.catEntField2 == newItem.catEntField2 &&
                    oldItem.freeShippingTag == newItem.freeShippingTag &&
                    oldItem.name == newItem.name &&
                    oldItem.parentUniqueID == newItem.parentUniqueID &&
                    oldItem.partNumber == newItem.partNumber &&
                    oldItem.pathImages == newItem.pathImages &&
                    oldItem.ribbons == newItem.ribbons &&
                    oldItem.price_veldedex == newItem.price_veldedex &&
                    oldItem.sellerId == newItem.sellerId &&
                    oldItem.sellerName == newItem.sellerName &&
                    oldItem.singleSKUCatalogEntryID == newItem.singleSKUCatalogEntryID &&
                    oldItem.singleSKUUniqueID == newItem.singleSKUUniqueID
        }
    }

    /**
     * Must be declared after diffItemCallback and before the init block, because property
     * initializers and init blocks run in source order and both depend on it. The differ computes
     * diffs off the main thread and posts the resulting updates to this adapter.
     */
    private val asyncListCatalogEntry = AsyncListDiffer(this, diffItemCallback)

    /**
     * Called last on a card tap, after analytics and navigation, and receives the carousel name
     * from productEntry.
     */
    interface CarouselAdapterListener {
        fun onCarouselItemPressed(
            catalogEntry: CatalogEntry,
            position: Int,
            carouselName: String
        )
    }

    init {
        // The differ starts with no list, so this first submission is applied at once without
        // diffing, and getItemCount is correct as soon as construction ends. No other code in the
        // adapter submits a list.
        asyncListCatalogEntry.submitList(productEntry.catalogEntryView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCarouselHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_carousel_product_items, parent, false)
        return ProductCarouselHolder(view)
    }

    override fun getItemCount(): Int {
        return asyncListCatalogEntry.currentList.size
    }

    /**
     * Every view state is set on each bind because holders are recycled: the image is cleared when
     * there are no paths, and both price texts are blanked when there are no prices. The click
     * listeners capture this bind's catalogProduct and position.
     */
    override fun onBindViewHolder(holder: ProductCarouselHolder, position: Int) {
        val binding = holder.binding
        val catalogProduct = getCatalogProduct(position)
        binding.productNameText.text = catalogProduct.name

        binding.firstRibbon.setRibbons(
            catalogProduct.ribbons
        )
        if (catalogProduct.pathImages.isNotEmpty())
            binding.productImage.setImage(catalogProduct.pathImages[0])
        else
            binding.productImage.setImageDrawable(null)
        // setPrices reads indexes 0 and 1; a list with one entry uses it as both prices.
        if (catalogProduct.price.isNotEmpty())
            setPrices(catalogProduct.price, holder)
        else {
            binding.offerProductPriceText.text = ""
            binding.productDiscountText.text = ""
        }
        setSiteToStore(catalogProduct.catEntField2, holder)
        binding.productCard.setOnClickListener {
            onProductSelectTag(catalogProduct, position)
            goToProductActivity(holder, catalogProduct)
            carouselListener.onCarouselItemPressed(catalogProduct, position, productEntry.carouselName)
        }
        binding.containerSeeMore.setOnClickListener {
            goToSearch(holder)
        }
        // See-more shows on one card only, the one whose position is the last index of
        // productEntry.catalogEntryView, and only when verMas holds a term; for a five-entry list
        // that is position 4.
        binding.containerSeeMore.visibility =
            if (position == productEntry.catalogEntryView.size - 1 && productEntry.verMas.isNotEmpty()) VISIBLE else GONE
        binding.marketplaceImage.visibility = if (catalogProduct.isMarketplace) VISIBLE else GONE
        setAddToCart(holder, catalogProduct, position)
        // Can collapse the whole card, overriding the content bound above.
        checkIfProductIsAvailable(holder, position)
    }

    /**
     * Returns the constructor's entry, not the differ's current list.
     */
    fun getCarouselProducts(): ProductEntry {
        return this.productEntry
    }

    private fun getCatalogProduct(position: Int): CatalogEntry {
        return asyncListCatalogEntry.currentList[position]
    }

    private fun checkIfProductIsAvailable(holder: ProductCarouselHolder, position: Int) {
        // Unbuyable items are collapsed only on these two screens; on every other screen they are
        // shown like the rest.
        if (displayScreen == "Detalle producto" || displayScreen == "home analytics") {
            hideProductNotAvailable(getCatalogProduct(position), holder)
        }
    }

    /**
     * carruselEmar opens detail by partNumber, and every other screen opens it by uniqueID. The
     * three thank-you screens also set isFromTyPage.
     */
    private fun goToProductActivity(holder: ProductCarouselHolder, catalogEntry: CatalogEntry) {
        val bundle = Bundle()
        //Disable click on card so it doesn't double-click
        holder.binding.productCard.isClickable = false
        // The re-enable is posted to the main looper, so a second tap within about 100 ms lands on
        // a card that is not clickable.
        Handler(Looper.getMainLooper()).postDelayed({
            holder.binding.productCard.isClickable = true
        }, 100)
        if (displayScreen == "Compra exitosa" ||
            displayScreen == "Abono exitoso" ||
            displayScreen == "Prestamo exitoso"
        ) {
            bundle.putBoolean("isFromTyPage", true)
        }
        if (displayScreen == "carruselEmar") {
            bundle.putBoolean("byPartNumber", true)
            bundle.putString("partNumber", catalogEntry.partNumber)
        } else {
            bundle.putString("productId", catalogEntry.uniqueID)
        }
        bundle.putString("journal", JournalUtils.ProductDetail.toString())
        bundle.putString("productName", catalogEntry.name)
        // ribbons and productImage are put only when present, so the detail screen receives them
        // only for entries that have them.
        if (catalogEntry.ribbons.isNotEmpty()) {
            bundle.putParcelableArray("ribbons", catalogEntry.ribbons.toTypedArray())
        }
        if (catalogEntry.pathImages.isNotEmpty()) {
            bundle.putString("productImage", catalogEntry.pathImages[0]);
        }
        IntentUtils.intentToProductDetail(holder.binding.root.context, bundle)
    }

    /**
     * Uses verMas as both searchTerm and searchWord with the SEARCH_BY_TERM screen type; here only
     * two thank-you screens set isFromTyPage, not Prestamo exitoso.
     */
    private fun goToSearch(holder: ProductCarouselHolder) {
        val bundle = Bundle()
        //Disable click on see more so it doesn't double-click
        holder.binding.containerSeeMore.isClickable = false
        Handler(Looper.getMainLooper()).postDelayed({
            holder.binding.containerSeeMore.isClickable = true
        }, 100)

        if (displayScreen == "Compra exitosa" ||
            displayScreen == "Abono exitoso"
        ) {
            bundle.putBoolean("isFromTyPage", true)
        }
        bundle.putInt("typeScreen", SEARCH_BY_TERM)
        bundle.putString("searchTerm", productEntry.verMas)
        bundle.putString("searchWord", productEntry.verMas)
        bundle.putString("route", "regla")
        bundle.putBoolean("isFromCarousel", true)
        IntentUtils.intentToSubCategory(holder.binding.root.context, bundle)
    }

    /**
     * Collapsing needs both steps: GONE hides the card, and 0 by 0 RecyclerView.LayoutParams stop
     * it from keeping its space in the row. Buyable entries get the saved params back, because a
     * recycled holder may have been collapsed for an earlier item.
     */
    private fun hideProductNotAvailable(catalogEntry: CatalogEntry, holder: ProductCarouselHolder) {
        if (!catalogEntry.buyeable) {
            holder.binding.productCard.visibility = GONE
            holder.binding.productCard.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else {
            holder.binding.productCard.visibility = VISIBLE
            holder.binding.productCard.layoutParams = holder.cardLayoutParams
        }
    }

    /**
     * Picks the analytics events by displayScreen; each branch sends its own set of events, and
     * the else branch covers every label not named here.
     */
    private fun onProductSelectTag(catalogEntry: CatalogEntry, position: Int) {
        when (displayScreen) {
            "Abono exitoso", "Prestamo exitoso" -> {
                analyticsViewModel?.sendEventToFirebase(
                    CarouselTags.tagNativeProductCode(
                        catalogEntry,
                        displayScreen,
                        productEntry.carouselName
                    )
                )
            }

            "home", "Carrito vacío" -> {
                analyticsViewModel?.sendEventToFirebase(
                    CarouselTags.tagCarouselProducts(
                        productEntry,
                        catalogEntry,
                        displayScreen,
                        position
                    )
                )
                analyticsViewModel?.sendEventToFirebase(
                    CarouselTags.tagSelectedProductCarrusel(
                        catalogEntry,
                        productEntry,
                        position,
                        displayScreen
                    )
                )
                // Only home adds the native selected-product event; Carrito vacío sends just the
                // two events above.
                if (displayScreen == "home") analyticsViewModel?.sendEventToFirebase(
                    CarouselTags.tagNativeSelectedProduct(
                        catalogEntry,
                        productEntry
                    )
                )
            }

            "carruselEmar" -> {
                // Sends both an ecommerce select_item event and a screen event, and both tags are
                // built from carouselType and the position.
                analyticsViewModel?.sendEventToFirebase(
                    EventData(
                        "select_item",
                        CarouselTags.tagClickCarouselPredictEcommerce(
                            productEntry,
                            position,
                            carouselType
                        )
                    )
                )
                analyticsViewModel?.sendToFirebase(
                    displayScreen,
                    CarouselTags.tagClickCarouselPredictProduct(
                        carouselType,
                        productEntry,
                        position
                    )
                )
            }

            "Landing Campañas" -> {
                analyticsViewModel?.sendToFirebase(
                    "select_item",
                    CampaignTags.onClickCarouselCommerceTags(
                        catalogEntry,
                        productEntry.carouselName,
                        productEntry.carouselSpot
                    )
                )
                // The two Landing Campañas events go out under fixed names, select_item and
                // landingCampañas, rather than the screen label.
                analyticsViewModel?.sendToFirebase(
                    "landingCampañas",
                    CampaignTags.onClickItemCarouselTags(
                        catalogEntry, position, productEntry.carouselName, "i",
                        productEntry.carouselSpot, "Selección de producto"
                    )
                )
            }

            "home analytics" -> {
                // Built once and sent through whichever of the two paths below matches the
                // carousel name.
                val event = EventData(
                    "select_item",
                    CarouselTags.tagClickCarouselEcommerce(productEntry, position, displayScreen)
                )
                analyticsViewModel?.sendEventToFirebase(
                    CarouselTags.tagSelectedProductCarrusel(
                        catalogEntry,
                        productEntry,
                        position,
                        displayScreen,
                        "IC"
                    )
                )
                // The Productos recomendados carousel uses the recommended send and the carrusel
                // event name; any other carousel uses the plain send and ICCarrusel.
                if (productEntry.carouselName == "Productos recomendados") {
                    analyticsViewModel?.sendEventToFirebaseRecommended(event)
                    analyticsViewModel?.sendToFirebase(
                        "carrusel",
                        CarouselTags.tagClickCarouselProduct(
                            "/home",
                            productEntry,
                            position,
                            displayScreen,
                            "Selección de producto en carrusel"
                        )
                    )
                } else {
                    analyticsViewModel?.sendEventToFirebase(event)
                    analyticsViewModel?.sendToFirebase(
                        "ICCarrusel",
                        CarouselTags.tagClickCarouselProduct(
                            "/home",
                            productEntry,
                            position,
                            displayScreen,
                            "Selección de producto en carrusel"
                        )
                    )
                }
            }

            else -> {
                // Carousels whose formatType is grid send no events in this branch.
                if (displayScreen != "home" && productEntry.formatType != "grid") {
                    analyticsViewModel?.sendEventToFirebase(
                        CarouselTags.tagNativeProductCode(
                            catalogEntry,
                            displayScreen,
                            productEntry.carouselName
                        )
                    )
                    if (displayScreen != "Carrito vacío") {
                        // position + 1 turns the 0-based adapter position into a 1-based slot, so
                        // the third card reports 3.
                        analyticsViewModel?.sendEventToFirebase(
                            CarouselTags.tagSelectedProduct(
                                catalogEntry,
                                displayScreen,
                                productEntry.carouselName,
                                responseCart,
                                position + 1
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the button on a fixed set of screens, and on Detalle producto only when
     * addToCartActive is true. Each tap disables the button for about 100 ms before the listener
     * runs, so a quick double tap calls the listener once.
     */
    private fun setAddToCart(
        holder: ProductCarouselHolder,
        catalogEntry: CatalogEntry,
        position: Int
    ) {
        if (displayScreen == "home" || displayScreen == "Abono exitoso" || displayScreen == "Landing Campañas" || displayScreen == "Prestamo exitoso"
            || displayScreen == "home analytics" || displayScreen == "Busqueda sin resultados con sugerencia" ||
            (displayScreen == "Detalle producto" && addToCartActive) || displayScreen == "home analytics" || displayScreen == "carruselEmar"
        ) {
            val binding = holder.binding
            binding.addToCartButton.visibility = VISIBLE
            binding.addToCartButton.setOnClickListener {
                binding.addToCartButton.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.addToCartButton.isEnabled = true
                }, 100)
                onAddToCartListener?.invoke(catalogEntry, position, productEntry.carouselName)
            }
        }
    }

    /**
     * Prices are compared as strings before formatting, so values such as 1999 and 1999.00 count
     * as different. Example: with 1999 and 1499, the offer 1499 shows in red and 1999 shows struck
     * through; a one-entry list shows its single value in black with the discount text blanked.
     */
    private fun setPrices(
        prices: ArrayList<CatalogPrice>,
        holder: ProductCarouselHolder
    ) {
        val binding = holder.binding
        // Index 0 is the regular price and index 1 the offer price, or the regular price when
        // there is no second entry.
        val regularPrice = prices[0].value
        val offerPrice = prices.getOrNull(1)?.value ?: regularPrice
        if (offerPrice != regularPrice) {
            binding.offerProductPriceText.text =
                String.format("$%s", offerPrice.toDecimalNumberParser())
            binding.offerProductPriceText.setTextColor(
                ContextCompat.getColor(binding.offerProductPriceText.context, R.color.red)
            )
            binding.productDiscountText.visibility = VISIBLE
            binding.productDiscountText.text =
                String.format("$%s", regularPrice.toDecimalNumberParser())
            // The OR keeps the view's existing paint flags and only adds strike-through.
            binding.productDiscountText.paintFlags =
                binding.productDiscountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.productDiscountText.text = ""
            binding.offerProductPriceText.text =
                String.format("$%s", regularPrice.toDecimalNumberParser())
            binding.offerProductPriceText.setTextColor(
                ContextCompat.getColor(binding.offerProductPriceText.context, R.color.colorBlack)
            )
        }
    }

    private fun setSiteToStore(catEntField2: String, holder: ProductCarouselHolder) {
        // Only the first character is tested: 3A shows the store badge, 2A hides it, and an empty
        // string hides it without reading any index.
        if (catEntField2.isNotEmpty() &&
            (catEntField2.subSequence(0, 1) == "1" ||
            catEntField2.subSequence(0, 1) == "3")) {
            holder.binding.storeImage.visibility = VISIBLE
        } else {
            holder.binding.storeImage.visibility = GONE
        }
    }

    /**
     * Counts buyable entries in the differ's current list; the same buyeable flag decides which
     * cards hideProductNotAvailable collapses.
     */
    fun getProductsAvailableQuantity(): Int {
        return asyncListCatalogEntry.currentList.filter { it.buyeable }.size
    }
}
