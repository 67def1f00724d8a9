/*
 * Shows the catalog entries of one ProductEntry as product cards in a RecyclerView. The entries
 * are handed once, at construction, to an AsyncListDiffer, and every later read of items goes
 * through that differ's current list. Binding fills the name, ribbons, first image, prices, store
 * and marketplace badges and a "see more" footer, and adds an add-to-cart button on some screens.
 * A card tap first sends analytics chosen by displayScreen and then opens product detail with a
 * Bundle. The caller sets analyticsViewModel and onAddToCartListenerGrid after construction; while
 * either is null, its events or callbacks are skipped.
 */
package com.veldedex.coppelapp.carousel.presentation.product

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.campaign.model.CampaignTags
import com.veldedex.coppelapp.carousel.domain.analytics.CarouselTags
import com.veldedex.coppelapp.checkout.view.fragments.CartFragment
import com.veldedex.coppelapp.checkout.view.fragments.ThankYouPageFragment
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.extension.ImageExtension
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.CatalogPrice
import com.veldedex.coppelapp.home.model.ProductEntry

import app.ui.binding.ProductCardBinding

class ProductGridAdapter(private val productEntry: ProductEntry, private val displayScreen: String) :
        RecyclerView.Adapter<ProductGridAdapter.ProductGridHolder>() {

    /**
     * Every analytics call goes through ?. so a null model drops the events without error.
     */
    var analyticsViewModel: AnalyticsViewModel ?= null
    /**
     * Called with the tapped entry, its adapter position and the ProductEntry's carouselName; only
     * buttons shown by setAddToCart can trigger it.
     */
    var onAddToCartListenerGrid: ((catalogEntry: CatalogEntry, numberItem: Int, carouselName: String) -> Unit)? = null

    class ProductGridHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ProductCardBinding.bind(view)
    }

    /**
     * Items match by uniqueID; TextUtils.equals counts two nulls as equal. Contents compare only
     * the fields listed, so a change in any other field alone does not rebind the card.
     */
    private val diffItemCallback = object : DiffUtil.ItemCallback<CatalogEntry>() {
        override fun areItemsTheSame(oldItem: CatalogEntry, newItem: CatalogEntry): Boolean {
            return TextUtils.equals(oldItem.uniqueID, newItem.uniqueID)
        }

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
     * The differ works out list changes off the main thread and reports them to this adapter.
     */
    private val asyncListCatalogEntryList = AsyncListDiffer(this, diffItemCallback)

    init {
        // Submitting to a differ that has no list yet fills currentList at once, so the count is
        // right before the first layout.
        asyncListCatalogEntryList.submitList(productEntry.catalogEntryView)
    }

    override fun getItemCount(): Int {
        return asyncListCatalogEntryList.currentList.size
    }

    override fun onBindViewHolder(holder: ProductGridHolder, position: Int) {
        val binding = holder.binding
        val product = getProductEntry(position)
        binding.productNameText.text = product.name
        binding.firstRibbon.setRibbons(product.ribbons)

        // Only the first image is shown; clearing the drawable when there is none stops a recycled
        // card from showing the previous product's picture.
        if (product.pathImages.isNotEmpty())
            with(ImageExtension) { binding.productImage.setImage(product.pathImages[0]) }
        else
            binding.productImage.setImageDrawable(null)

        // setPrices reads prices[0], so it is only called when the list has entries; otherwise
        // both price texts are blanked.
        if (product.price.isNotEmpty()) setPrices(product.price, holder)
        else {
            binding.offerProductPriceText.text = ""
            binding.productDiscountText.text = ""
        }
        setSiteToStore(product.catEntField2, holder)

        // Position is captured at bind time and sent to analytics before navigation starts.
        binding.productCard.setOnClickListener {
            onProductSelectTag(product, position)
            goToProductActivity(holder, product)
        }

        // The footer shows only on the last card and only when verMas is non-empty; with 5
        // entries, only position 4 can show it.
        binding.containerSeeMore.visibility = if (position == productEntry.catalogEntryView.size - 1 && productEntry.verMas.length > 0) View.VISIBLE else View.GONE

        binding.marketplaceImage.visibility = if (product.isMarketplace.not()) View.GONE else View.VISIBLE
        setAddToCart(holder, product, position)
    }

    private fun setAddToCart(holder: ProductGridHolder, product: CatalogEntry, position: Int) {
        // The button is set up only when displayScreen is CartFragment's class name, "home" or
        // "Landing Campañas"; "home analytics" is not among them. On any other screen this method
        // changes nothing.
        if (displayScreen != CartFragment()::class.java.name && displayScreen != "home" && displayScreen != "Landing Campañas") return
        val binding = holder.binding
        binding.addToCartButton.visibility = View.VISIBLE
        binding.addToCartButton.setOnClickListener {
            binding.addToCartButton.apply {
                // The button is disabled for 100 ms, re-enabled by a post to the main looper, so a
                // double tap fires the listener once.
                isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ isEnabled = true }, 100)
            }
            onAddToCartListenerGrid?.invoke(product, position, productEntry.carouselName)
        }
    }

    private fun goToProductActivity(holder: ProductGridHolder, product: CatalogEntry) {
        val bundle = Bundle()

        // The same 100 ms lockout keeps a quick second tap from opening product detail twice.
        holder.binding.productCard.isClickable = false
        Handler(Looper.getMainLooper()).postDelayed({
            holder.binding.productCard.isClickable = true
        }, 100)
        // Only the thank-you page adds "isFromTyPage"; on other screens the key is absent.
        if (displayScreen == ThankYouPageFragment()::class.java.name) {
            bundle.putBoolean("isFromTyPage", true)
        }
        bundle.putString("journal", JournalUtils.ProductDetail.toString())
        bundle.putString("productId", product.uniqueID)
        bundle.putString("productName", product.name)
        // "ribbons" and "productImage" are put only when there is data, so the detail screen must
        // handle both keys missing.
        if (product.ribbons.isNotEmpty()) bundle.putParcelableArray("ribbons", product.ribbons.toTypedArray())
        if (product.pathImages.isNotEmpty()) bundle.putString("productImage", product.pathImages[0])
        IntentUtils.intentToProductDetail(holder.binding.root.context, bundle)
    }

    private fun getProductEntry(position: Int) = asyncListCatalogEntryList.currentList[position]

    private fun setPrices(prices: ArrayList<CatalogPrice>, holder: ProductGridHolder) {
        val productHolder = holder.binding

        // Index 0 is read without a check, which relies on the empty test in onBindViewHolder.
        val price = prices[0]
        // Index 0 is the regular price and index 1 the offer price. A list with one entry uses the
        // regular price as the offer price.
        val discountProductPrice = prices.getOrElse(1) { price }

        val value = price.value
        val productDiscountValue = discountProductPrice.value
        // With a regular value of 999 and an offer of 799, the offer shows in red and 999 is
        // struck through; when only one price exists, both values are the same and the else branch
        // runs.
        if (productDiscountValue != value) {
            productHolder.offerProductPriceText.text = String.format("$%s", StringExtension.toDecimalNumberParser(discountProductPrice.value))
            productHolder.offerProductPriceText.setTextColor(ContextCompat.getColor(productHolder.offerProductPriceText.context, R.color.red))
            productHolder.productDiscountText.visibility = View.VISIBLE
            productHolder.productDiscountText.text = String.format("$%s", StringExtension.toDecimalNumberParser(price.value))
            productHolder.productDiscountText.paintFlags = productHolder.productDiscountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            // Equal prices show one black price and blank the discount text.
            productHolder.productDiscountText.text = ""
            productHolder.offerProductPriceText.text = String.format("$%s", StringExtension.toDecimalNumberParser(price.value))
            productHolder.offerProductPriceText.setTextColor(ContextCompat.getColor(productHolder.offerProductPriceText.context, R.color.colorBlack))
        }
    }

    // Shows the store badge when the entry's code starts with "1" or "3"
    private fun setSiteToStore(catEntryFiled2: String, holder: ProductGridHolder) {
        // The isNotEmpty test runs first, so substring(0, 1) never throws on an empty string; "3…"
        // shows the badge and "2…" hides it.
        if (catEntryFiled2.isNotEmpty() && (catEntryFiled2.substring(0, 1) == "1" ||
                        catEntryFiled2.substring(0, 1) == "3")) {
            holder.binding.storeImage.visibility = View.VISIBLE
        } else {
            holder.binding.storeImage.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductGridHolder {
        val layout = R.layout.layout_grid_product_items
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ProductGridHolder(view)
    }

    private fun onProductSelectTag(product: CatalogEntry, numberItem: Int) {
        // "home" sends two events, the other two cases send their own, and any other screen sends
        // nothing.
        when (displayScreen) {
            "home" -> carruselInHome(product, numberItem)
            "Landing Campañas" -> carruselLandingCampaign(product, numberItem)
            "home analytics" -> carruselAnalytics(product, numberItem)
        }
    }

    private fun carruselAnalytics(product: CatalogEntry, numberItem: Int) {
        analyticsViewModel?.sendEventToFirebase(CarouselTags.tagSelectedProductCarrusel(product, productEntry, numberItem, displayScreen))
    }

    private fun carruselInHome(product: CatalogEntry, numberItem: Int) {
        analyticsViewModel?.sendEventToFirebase(CarouselTags.tagNativeSelectedProduct(product, productEntry))
        analyticsViewModel?.sendEventToFirebase(CarouselTags.tagSelectedProductCarrusel(product, productEntry, numberItem, displayScreen))
    }

    private fun carruselLandingCampaign(product: CatalogEntry, numberItem: Int) {
        // Sends a "select_item" commerce event, then a "landingCampañas" event built from the
        // item, its position and the carousel's name and spot.
        analyticsViewModel?.sendToFirebase("select_item", CampaignTags.onClickCarouselCommerceTags(product, productEntry.carouselName, productEntry.carouselSpot))
        analyticsViewModel?.sendToFirebase("landingCampañas", CampaignTags.onClickItemCarouselTags(product, numberItem, productEntry.carouselName, "i", productEntry.carouselSpot, "Selección de producto"))
    }
}
