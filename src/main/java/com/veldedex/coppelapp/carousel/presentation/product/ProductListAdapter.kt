/*
 * Binds a list of catalog entries to product cards in a RecyclerView, using a grid or a row layout
 * chosen by the string passed to the constructor. Each bind fills the name, first image, ribbons,
 * formatted prices, availability icons and marketplace badge, and wires the card and both
 * add-to-cart buttons. A card tap reports an analytics event and then opens product detail with a
 * bundle built from the entry. An add-to-cart tap reports an event, disables both buttons and
 * passes one shared ProductCarouselInfo to the host activity's bottom sheet. The public add, clear
 * and enable methods change state and then call notifyDataSetChanged, so every visible row is
 * rebound.
 */
package com.veldedex.coppelapp.carousel.presentation.product

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.category.CategoryActivity
import com.veldedex.coppelapp.category.department.presentation.component_products.CarouselInfo
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickAddToCartEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickProductEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.ProductAnalyticsInfo
import com.veldedex.coppelapp.category.department.presentation.toolbar.BaseToolbarActivity
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import com.google.android.material.card.MaterialCardView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The list is passed in by the caller and changed here in place by addProductItems and
 * deleteAllProducts. viewType is the layout mode string, separate from RecyclerView's integer view
 * type.
 */
class ProductListAdapter(private val context: Context, private val carouselList: ArrayList<CatalogEntry>, private val viewType: String) : RecyclerView.Adapter<ProductListAdapter.CarouselSearchViewHolder>() {

    /**
     * Views are looked up once, when the holder is built, and reused on every rebind. Each id must
     * exist in both item layouts, because a null lookup stored in these non-null fields fails as
     * soon as the holder is created.
     */
    class CarouselSearchViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val productCard: MaterialCardView = view.findViewById(R.id.productCard)
        val productImage: ImageView = view.findViewById(R.id.productImage)
        val productNameText: TextView = view.findViewById(R.id.productNameText)
        val productPriceText: TextView = view.findViewById(R.id.offerProductPriceText)
        val productDiscountText: TextView = view.findViewById(R.id.productDiscountText)
        val firstRibbon: TextView = view.findViewById(R.id.firstRibbon)
        val storeImage: ImageView = view.findViewById(R.id.storeImage)
        val insurancePolicyImage: ImageView = view.findViewById(R.id.insurancePolicyImage)
        val deliveryImage: ImageView = view.findViewById(R.id.deliveryImage)
        val addToCartGridButton: ImageButton = view.findViewById(R.id.addToCartGridButton)
        val addToCartButton: Button = view.findViewById(R.id.addToCartButton)
        val marketplaceImage: ImageView = view.findViewById(R.id.marketplaceImage)
        val freeShippingTag: TextView = view.findViewById(R.id.freeShippingTag)
    }

    /**
     * Both listeners are optional. If one is unset, that tap still runs its own effects but
     * reports no analytics event.
     */
    var onClickAddToCartEvent: OnClickAddToCartEvent? = null
    var onClickProductEvent: OnClickProductEvent? = null
    /**
     * One instance is refilled by goToAddToCart on every add-to-cart tap and passed to the bottom
     * sheet, so the sheet gets the same object each time.
     */
    private val productCarouselInfo = ProductCarouselInfo()
    /**
     * Both flags start true. While a flag is true, each rebind re-enables its views. That is how
     * enableClickOnProduct and enableClickOnButton undo the disabling done in the click listeners.
     */
    private var clickIsEnabled = true
    private var isAddToCartButtonEnabled = true
    private var productAddedFromBottomSheet = ""

    /**
     * Sent along with every product and add-to-cart analytics event, so callers should set it
     * before rows can be tapped.
     */
    var carouselInfo: CarouselInfo = CarouselInfo()
    /**
     * Built while the adapter is constructed. Its values are read once per bind, for the
     * free-shipping tag.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig = initRemoteConfig()

    /**
     * productCarouselInfo is one shared object. image, veldedexProductPrice and the prices are
     * cleared first, so an item without them does not keep the last clicked product's values.
     */
    private fun goToAddToCart(item: CatalogEntry) {
        productCarouselInfo.productName = item.name
        productCarouselInfo.catEntField2 = item.catEntField2
        productCarouselInfo.hasSingleSKU = item.hasSingleSKU
        productCarouselInfo.uniqueId = item.uniqueID
        productCarouselInfo.parentID = item.parentUniqueID
        productCarouselInfo.partNumber = item.partNumber
        productCarouselInfo.image = ""
        productCarouselInfo.veldedexProductPrice = ""
        productCarouselInfo.productPrice = ""
        productCarouselInfo.productDiscount = ""

        // Only the first image path is used. An entry with no images keeps the empty string set
        // just above.
        if (item.pathImages.size > 0) {
            productCarouselInfo.image = item.pathImages[0]
        }

        if (item.price_veldedex.isNotEmpty()) {
            // Only the text before the first "/" is kept as the Veldedex price.
            val price = item.price_veldedex.split("/")
            if (price[0].isNotEmpty()) {
                productCarouselInfo.veldedexProductPrice = price[0]
            }
        }

        // Display and Offer prices are copied as raw strings with no number formatting, unlike the
        // prices shown in the row.
        setVeldedexPrice(item.price)

        // Each type check stands alone. A context matching none of these types gets no bottom
        // sheet, although the buttons were already disabled by the caller.
        if (context is SubCategoriaActivity) {
            context.showProductDetailBottomSheet(productCarouselInfo)
        }

        if (context is CategoryActivity) {
            context.showProductDetailBottomSheet(productCarouselInfo)
        }

        if (context is BaseToolbarActivity) {
            context.showProductDetailBottomSheet(productCarouselInfo)
        }
    }

    /**
     * Both setters are asynchronous and no fetch is started here. Until another part of the app
     * fetches and activates values, getBoolean returns the in-app defaults from the XML map. 3600
     * seconds means fetches are throttled to at most one per hour.
     */
    private fun initRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default_map)

        return remoteConfig
    }

    /**
     * This uses contains, whereas setPrices matches usage exactly, so a usage that only includes
     * "Display" or "Offer" is still picked up here. When several entries match, the last one in
     * the list wins.
     */
    private fun setVeldedexPrice(priceList: List<CatalogPrice>) {
        priceList.forEach { price ->
            if (price.value.isNotEmpty()) {
                if (price.usage.contains("Display")) {
                    productCarouselInfo.productPrice = price.value
                }

                if (price.usage.contains("Offer")) {
                    productCarouselInfo.productDiscount = price.value
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the struck-through price's space in the layout, so row heights stay the same
     * whether or not an offer exists.
     */
    private fun setPrice(holder: CarouselSearchViewHolder, veldedexProductPrice: String) {
        holder.productPriceText.visibility = View.VISIBLE
        // The format prepends a dollar sign to an already formatted number string.
        holder.productPriceText.text = String.format("$%s", veldedexProductPrice)
        holder.productPriceText.setTextColor(ContextCompat.getColor(
            holder.productPriceText.context, R.color.colorBlack))
        holder.productDiscountText.visibility = View.INVISIBLE
    }

    private fun setPriceEmpty(holder: CarouselSearchViewHolder) {
        holder.productPriceText.visibility = View.INVISIBLE
        holder.productDiscountText.visibility = View.INVISIBLE
    }

    /**
     * The first string argument is the offer amount shown as the main price. The second is the
     * regular price shown struck through.
     */
    private fun setPriceOffer(holder: CarouselSearchViewHolder, veldedexProductDiscount: String, veldedexProductPrice: String) {
        holder.productPriceText.visibility = View.VISIBLE
        holder.productPriceText.text = String.format("$%s", veldedexProductDiscount)
        holder.productPriceText.setTextColor(ContextCompat.getColor(
            holder.productPriceText.context, R.color.warning))

        holder.productDiscountText.visibility = View.VISIBLE
        holder.productDiscountText.text = String.format("$%s", veldedexProductPrice)
        // The regular price is shown struck through next to the offer price
        holder.productDiscountText.paintFlags = holder.productDiscountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun setPrices(prices: ArrayList<CatalogPrice> = arrayListOf(), holder: CarouselSearchViewHolder) {
        var veldedexProductPrice = 0.0
        var veldedexProductDiscount = 0.0

        prices.forEach { price ->
            if (price.value.isNotEmpty()) {
                if (price.usage == "Display") {
                    veldedexProductPrice = price.value.toDouble()
                }

                if (price.usage == "Offer") {
                    veldedexProductDiscount = price.value.toDouble()
                }
            }
        }

        // Example: with Display 1000 and no Offer, only setPrice runs and it shows 1000. With
        // Display 0 and Offer 500, the main price is 500, the offer check 500 < 0 fails, and
        // setPrice shows 500.
        if (veldedexProductPrice == 0.0 && veldedexProductDiscount == 0.0) {
            setPriceEmpty(holder)
        } else {
            val parsePrice = Utilities.DecimalNumberParser(if (veldedexProductDiscount > 0.0) veldedexProductDiscount else veldedexProductPrice)
            // Example: with Display 1000 and Offer 800, 800 is the main price in warning colour
            // and 1000 is struck through. If the offer is not lower, for instance Offer 1200
            // against Display 1000, setPrice shows only 1200.
            if (veldedexProductDiscount > 0.0 && veldedexProductDiscount < veldedexProductPrice) {
                val parseDiscount = Utilities.DecimalNumberParser(veldedexProductPrice)
                setPriceOffer(holder, parsePrice, parseDiscount)
            } else {
                setPrice(holder, parsePrice)
            }
        }
    }

    private fun setSiteToStore(catEntField2: String, holder: CarouselSearchViewHolder) {
        // An empty value leaves the icon visibility as it was. Any other first character ("1",
        // "2", "3" or else) decides it, and only "1", "2" and "3" touch deliveryImage.
        if (catEntField2.isNotEmpty()) {
            // The first character selects which availability icons are shown
            val carouselStatus = catEntField2.subSequence(0, 1)

            when (carouselStatus) {
                "1" -> {
                    holder.storeImage.visibility = View.VISIBLE
                    holder.deliveryImage.visibility = View.VISIBLE
                    holder.insurancePolicyImage.visibility = View.GONE
                }
                "2" -> {
                    holder.storeImage.visibility = View.GONE
                    holder.deliveryImage.visibility = View.VISIBLE
                    holder.insurancePolicyImage.visibility = View.GONE
                }
                "3" -> {
                    holder.storeImage.visibility = View.VISIBLE
                    holder.insurancePolicyImage.visibility = View.VISIBLE
                    holder.deliveryImage.visibility = View.GONE
                }
                else -> {
                    holder.storeImage.visibility = View.GONE
                    holder.insurancePolicyImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null argument makes !! throw NullPointerException. New items go after the existing ones,
     * and then every row is rebound.
     */
    fun addProductItems(productItems: List<CatalogEntry>?) {
        carouselList.addAll(productItems!!)
        notifyDataSetChanged()
    }

    fun deleteAllProducts() {
        carouselList.clear()
        notifyDataSetChanged()
    }

    /**
     * This only sets the flag and triggers a rebind. The buttons become enabled again when each
     * visible row is bound.
     */
    fun enableClickOnButton() {
        isAddToCartButtonEnabled = true
        notifyDataSetChanged()
    }

    fun enableClickOnProduct() {
        clickIsEnabled = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return carouselList.size
    }

    /**
     * Stores the parent id and then rebinds all rows.
     */
    fun updateProductAddedToCart(parentId: String) {
        productAddedFromBottomSheet = parentId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CarouselSearchViewHolder, position: Int) {

        val item = carouselList[position]

        holder.productNameText.text = item.name

        // An entry with no images passes an empty path to setImage.
        setImage(holder.productImage, if (item.pathImages.isNotEmpty()) item.pathImages[0] else "")

        holder.firstRibbon.setRibbons(item.ribbons)

        setPrices(item.price, holder)

        setSiteToStore(item.catEntField2, holder)

        setAddToCartButtons(holder, item, position)

        // The flag name comes from a string resource. When the flag is false, the tag text is left
        // untouched, so it keeps the layout's text or the text from an earlier bind.
        if (firebaseRemoteConfig.getBoolean(holder.freeShippingTag.context.getString(R.string.ab_testing_variable))) {
            holder.freeShippingTag.text = item.freeShippingTag
        }

        if (item.isMarketplace) {
            holder.marketplaceImage.visibility = View.VISIBLE
        } else {
            holder.marketplaceImage.visibility = View.GONE
        }

        if (clickIsEnabled) {
            holder.productCard.isEnabled = true
        }

        if (isAddToCartButtonEnabled) {
            holder.addToCartGridButton.isEnabled = true
            holder.addToCartButton.isEnabled = true
        }

        // The listener is replaced on every bind, so it always refers to the item currently bound
        // at this position.
        holder.productCard.setOnClickListener {
            onClickProductEvent?.onClickProduct(ProductAnalyticsInfo(carouselInfo, item), position)

            // Disabling the card for 1000 ms on the main looper blocks double taps that would open
            // product detail twice.
            holder.productCard.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                holder.productCard.isEnabled = true
            }, 1000)

            // The image and ribbons keys are added only when the entry has them. productId and
            // productName are always sent.
            IntentUtils.intentToProductDetail(context, Bundle().apply {
                putString("journal", JournalUtils.ProductDetail.toString())
                putString("productId", item.uniqueID)
                putString("productName", item.name)
                if (item.pathImages.isNotEmpty()) {
                    putString("productImage", item.pathImages[0])
                }
                if (item.ribbons.isNotEmpty()) {
                    putParcelableArray("ribbons", item.ribbons.toTypedArray())
                }
            })
        }
    }

    /**
     * Both buttons share one handler. Disabling the pair together stops a second tap from opening
     * another bottom sheet until enableClickOnButton is called.
     */
    private fun setAddToCartButtons(holder: CarouselSearchViewHolder, item: CatalogEntry, position: Int) {
        holder.addToCartGridButton.setOnClickListener {
            onClickAddToCartEvent?.onClickAddToCart(ProductAnalyticsInfo(carouselInfo, item), position)

            holder.addToCartGridButton.isEnabled = false
            holder.addToCartButton.isEnabled = false
            goToAddToCart(item)
        }

        holder.addToCartButton.setOnClickListener {
            onClickAddToCartEvent?.onClickAddToCart(ProductAnalyticsInfo(carouselInfo, item), position)

            holder.addToCartGridButton.isEnabled = false
            holder.addToCartButton.isEnabled = false
            goToAddToCart(item)
        }
    }

    /**
     * The integer viewType is ignored. The layout depends only on whether the constructor's string
     * equals "grid".
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselSearchViewHolder {
        val layout = if (this.viewType == "grid") {
            R.layout.carousel_search_grid_item
        } else {
            R.layout.carousel_search_item
        }

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return CarouselSearchViewHolder(view)
    }
}
