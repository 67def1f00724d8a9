/*
 * Binds a list of catalog entries into product cards that show name, image, ribbons, prices,
 * availability icons and a marketplace badge, in a list or grid layout chosen by one shared flag.
 * Tapping a card reports the entry to the SelectProductListener and opens product detail with a
 * Bundle. Tapping either add-to-cart button reports analytics, disables both buttons, fills the
 * one shared ProductCarouselInfo and hands it to the listener's addToCart. The two enable flags
 * are set back to true only by enableClickOnButton and enableClickOnProduct, which rebind every
 * row through notifyDataSetChanged.
 */
package com.veldedex.coppelapp.product_list.presentation.product_list

import android.content.Context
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
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.component_products.CarouselInfo
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickAddToCartEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.ProductAnalyticsInfo
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.features.product_detail.presentation.setDiscount
import com.veldedex.coppelapp.features.product_detail.presentation.setPrice
import com.veldedex.coppelapp.features.product_detail.presentation.setPriceWithFlags
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.product.model.ProductCarouselInfo
import com.veldedex.coppelapp.product_list.presentation.SelectProductListener
import com.veldedex.coppelapp.product_list.presentation.validatePrice
import com.google.android.material.card.MaterialCardView

class ProductListAdapter(
    private val context: Context,
    private val selectProductListener: SelectProductListener
) : ListAdapter<CatalogEntry, ProductListAdapter.ViewHolder>(ProductListDiffCallback()) {

    /**
     * Analytics callback for add-to-cart taps; while it is null, taps still add to cart but report
     * nothing.
     */
    private var onClickAddToCartEvent: OnClickAddToCartEvent? = null
    /**
     * One instance is reused for every add-to-cart, so a field that goToAddToCart or
     * setVeldedexPrice does not set keeps the previous product's value.
     */
    private val productCarouselInfo = ProductCarouselInfo()
    /**
     * When true, each bind enables the product card; when false, a bind leaves the card's enabled
     * state as it was.
     */
    private var clickIsEnabled: Boolean = true
    /**
     * Controls whether a bind re-enables the two add-to-cart buttons. goToAddToCart clears it and
     * only enableClickOnButton sets it again, so buttons disabled by a tap stay disabled through
     * rebinds until then.
     */
    private var isAddToCartButtonEnabled: Boolean = true
    private var productAddedFromBottomSheet: String = ""
    /**
     * Passed with each entry into ProductAnalyticsInfo for the add-to-cart analytics call.
     */
    private var carouselInfo: CarouselInfo = CarouselInfo()
    /**
     * True selects view type 0 (list layout) and false selects view type 1 (grid layout), for
     * every row at once.
     */
    private var isSwitchView: Boolean = true

    /**
     * Looks up each child view once per inflated row. Both the list and grid layouts must contain
     * every one of these ids, because a missing id gives null to a non-null property and throws at
     * construction.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productCard: MaterialCardView = view.findViewById(R.id.productCard)
        val productImage: ImageView = view.findViewById(R.id.productImage)
        val productNameText: TextView = view.findViewById(R.id.productNameText)
        val productPriceText: TextView = view.findViewById(R.id.offerProductPriceText)
        val productDiscountText: TextView = view.findViewById(R.id.productDiscountText)
        val firstRibbon: TextView = view.findViewById(R.id.firstRibbon)
        val storeImage: ImageView = view.findViewById(R.id.storeImage)
        val insurancePolicyImage: ImageView = view.findViewById(R.id.insurancePolicyImage)
        val deliveryImage: ImageView = view.findViewById(R.id.deliveryImage)
        val addToCartGridButton : ImageButton = view.findViewById(R.id.addToCartGridButton)
        val addToCartButton : Button = view.findViewById(R.id.addToCartButton)
        val marketplaceImage: ImageView = view.findViewById(R.id.marketplaceImage)
    }

    /**
     * Copies the tapped entry's identity fields into the shared productCarouselInfo. It resets
     * image and veldedex price to a fresh instance's defaults so the previous product's values do
     * not carry over, then fills them from the entry when present. After setVeldedexPrice fills
     * the price fields, the info goes to the listener and enableClickOnProduct rebinds all rows.
     */
    private fun goToAddToCart(entry: CatalogEntry) {
        isAddToCartButtonEnabled = false
        productCarouselInfo.productName = entry.name
        productCarouselInfo.catEntField2 = entry.catEntField2
        productCarouselInfo.hasSingleSKU = entry.hasSingleSKU
        productCarouselInfo.uniqueId = entry.uniqueID
        productCarouselInfo.parentID = entry.parentUniqueID
        productCarouselInfo.partNumber = entry.partNumber
        productCarouselInfo.image = ProductCarouselInfo().image
        productCarouselInfo.veldedexProductPrice = ProductCarouselInfo().veldedexProductPrice

        // Only the first image path is used.
        if (entry.pathImages.size > 0) {
            productCarouselInfo.image = entry.pathImages[0]
        }

        // Only the part before the first slash is kept; for example, "150/20" stores "150". An
        // empty first token leaves the default.
        if (entry.price_veldedex.isNotEmpty()) {
            val veldedexPriceTokens = entry.price_veldedex.split("/")

            if (veldedexPriceTokens[0].isNotEmpty()) {
                productCarouselInfo.veldedexProductPrice = veldedexPriceTokens[0]
            }
        }

        setVeldedexPrice(entry.price)
        selectProductListener.addToCart(productCarouselInfo)
        enableClickOnProduct()
    }

    /**
     * Listeners are reassigned on every bind, so they capture the entry and position of the
     * current binding. Both buttons run the same steps: report analytics (skipped with no
     * callback), disable both buttons so further taps on this row do nothing until re-enabled,
     * then call goToAddToCart.
     */
    private fun setAddToCartButtons(holder: ViewHolder, entry: CatalogEntry, i: Int) {
        holder.addToCartGridButton.setOnClickListener {
            onClickAddToCartEvent?.onClickAddToCart(
                ProductAnalyticsInfo(
                    carouselInfo,
                    entry
                ),
                i
            )

            holder.addToCartGridButton.isEnabled = false
            holder.addToCartButton.isEnabled = false

            goToAddToCart(entry)
        }

        holder.addToCartButton.setOnClickListener {
            onClickAddToCartEvent?.onClickAddToCart(
                ProductAnalyticsInfo(
                    carouselInfo,
                    entry
                ),
                i
            )

            holder.addToCartGridButton.isEnabled = false
            holder.addToCartButton.isEnabled = false

            goToAddToCart(entry)
        }
    }
    /**
     * Resets only productDiscount, then scans every price. A non-empty value whose usage contains
     * "Display" becomes productPrice, and one whose usage contains "Offer" becomes
     * productDiscount; when there are repeats, the last match wins. With no non-empty Offer price,
     * the discount stays at its default.
     */
    private fun setVeldedexPrice(list: List<CatalogPrice>) {
        productCarouselInfo.productDiscount = ProductCarouselInfo().productDiscount
        for (i in list) {
            var price: String = i.value

            if (price.isNotEmpty()){
                if(i.usage.contains("Display")) productCarouselInfo.productPrice = price

                if(i.usage.contains("Offer")) {
                    productCarouselInfo.productDiscount = price
                }
            }
        }
    }

    /**
     * When validatePrice accepts the list, index 1 goes to the main price text through setDiscount
     * and index 0 goes to the second text through setPriceWithFlags. Otherwise only index 0 is
     * shown, through setPrice.
     */
    private fun setPrices(list: ArrayList<CatalogPrice>  = arrayListOf(), holder: ViewHolder) {
        if (validatePrice(list)) {
            holder.productPriceText.setDiscount(list[1].value)
            holder.productDiscountText.setPriceWithFlags(list[0].value)
        } else {
            holder.productPriceText.setPrice(list[0].value)
        }
    }

    // The first character of catEntField2 tells where the product can be obtained
    private fun setSiteToStore(s: String, holder: ViewHolder) {
        // "1" shows delivery and store; "2" shows delivery only; "3" shows store and policy but
        // hides delivery. Any other first character shows delivery, hides policy and leaves the
        // store icon unchanged. An empty value changes none of the three icons.
        if (s.isNotEmpty()) {
            holder.deliveryImage.visibility = View.VISIBLE
            when (s.subSequence(0, 1)) {
                "1" -> {
                    holder.storeImage.visibility = View.VISIBLE
                    holder.insurancePolicyImage.visibility = View.GONE
                }

                "2" -> {
                    holder.storeImage.visibility = View.GONE
                    holder.insurancePolicyImage.visibility = View.GONE
                }

                "3" -> {
                    holder.storeImage.visibility = View.VISIBLE
                    holder.insurancePolicyImage.visibility = View.VISIBLE
                    holder.deliveryImage.visibility = View.GONE
                }

                else -> {
                    holder.insurancePolicyImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Lets the rebind started here re-enable both add-to-cart buttons on every bound row.
     */
    fun enableClickOnButton() {
        isAddToCartButtonEnabled = true
        notifyDataSetChanged()
    }

    /**
     * Lets each bind enable the product card again, then rebinds every row; goToAddToCart calls
     * this after handing the product to the listener.
     */
    fun enableClickOnProduct() {
        clickIsEnabled = true
        notifyDataSetChanged()
    }

    /**
     * Every row shares one type, so flipping isSwitchView moves all rows between layouts together.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!isSwitchView) 1 else 0
    }

    /**
     * Submitting a fresh copy means ListAdapter never receives the same list instance twice, which
     * it would otherwise skip without diffing. Null passes through and clears the list.
     */
    override fun submitList(list: MutableList<CatalogEntry>?) {
        super.submitList(if (list != null) ArrayList(list) else list)
    }

    /**
     * Flips the layout flag and returns the new value (true means list). It does not notify, so
     * rows already created keep their layout until the caller rebinds or resets the adapter.
     */
    fun toggleItemViewType(): Boolean {
        isSwitchView = !isSwitchView
        return isSwitchView
    }

    /**
     * Stores the parent id and rebinds every row.
     */
    fun updateProductAddedToCart(parentId: String) {
        productAddedFromBottomSheet = parentId
        notifyDataSetChanged()
    }

    /**
     * An entry without images passes an empty path to setImage. The position passed to the buttons
     * is the one at bind time, and it goes to analytics.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.productNameText.text = item.name

        setImage(holder.productImage, if (item.pathImages.isNotEmpty()) item.pathImages[0] else "")
        setRibbons(holder.firstRibbon, item.ribbons)
        setPrices(item.price, holder)
        setSiteToStore(item.catEntField2, holder)
        setAddToCartButtons(holder, item, position)

        if (item.isMarketplace) holder.marketplaceImage.visibility = View.VISIBLE
        else holder.marketplaceImage.visibility = View.GONE

        // Only ever enables. A card disabled by a tap stays disabled until its delayed re-enable,
        // or until a rebind while the flag is true.
        if (clickIsEnabled) holder.productCard.isEnabled = true

        if (isAddToCartButtonEnabled) {
            holder.addToCartGridButton.isEnabled = true
            holder.addToCartButton.isEnabled = true
        }

        holder.productCard.setOnClickListener {
            selectProductListener.selectProduct(item)

            // Blocks repeated taps on the card for a second
            holder.productCard.isEnabled = false
            // Re-enables this holder's card 1000 ms later on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                holder.productCard.isEnabled = true
            }, 1000)

            // productImage and ribbons are put only when present, so for an entry without images
            // or ribbons the Bundle lacks those keys.
            val intentInfo = Bundle()
            intentInfo.putString("journal", JournalUtils.ProductDetail.toString())
            intentInfo.putString("productId", item.uniqueID)
            intentInfo.putString("productName", item.name)
            if(item.pathImages.isNotEmpty()) intentInfo.putString("productImage", item.pathImages[0])
            if(item.ribbons.isNotEmpty()) intentInfo.putParcelableArray("ribbons", item.ribbons.toTypedArray())

            IntentUtils.intentToProductDetail(context, intentInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 0 inflates the list layout and any other value inflates the grid layout. Inflating
        // with attachToRoot false leaves attaching the view to RecyclerView.
        val layoutId =
            if (viewType == 0) R.layout.layout_list_product_item else R.layout.layout_grid_product_item
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }
}
