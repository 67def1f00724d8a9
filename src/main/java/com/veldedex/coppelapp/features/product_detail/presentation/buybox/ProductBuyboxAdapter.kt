/*
 * Shows up to six horizontal cards for a product's other seller offers, the last of which becomes
 * a "view more" card when there are enough sellers. Offer cards show the seller name and prices
 * and open that seller's product detail when tapped. The "view more" card opens the full offers
 * screen with the product serialized to JSON. Both clicks report back through the BuyboxEvents
 * callbacks, which the hosting fragment forwards to its view model.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.buybox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.JournalUtils
import com.veldedex.coppelapp.core.presentation.journal.JournalActivity
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.SellerDetails
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.features.product_detail.presentation.setDiscount
import com.veldedex.coppelapp.features.product_detail.presentation.setPrice
import com.veldedex.coppelapp.features.product_detail.presentation.setPriceWithFlags
import com.veldedex.coppelapp.features.product_detail.presentation.validateProductPrice
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.view.OffersSellersActivity

class ProductBuyboxAdapter(
    private val context: Context,
    private val carouselList: List<SellerDetails>,
    private val product: ProductDetail,
    private val buyboxEvents: BuyboxEvents
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder; any value other
     * than typeSellerItem inflates the "view more" layout.
     */
    private val typeSellerItem = 1
    private val typeViewMore = 2

    /**
     * fixedDynamicSize caps the item count, and positions above sizeToShowMore become the "view
     * more" card.
     */
    private val fixedDynamicSize = 6
    private val sizeToShowMore = 4

    /**
     * View more description text seller item.
     * */
    class CarouselViewMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewMoreSellersItem: TextView = view.findViewById(R.id.viewMoreSellersItem)
    }

    /**
     * Other sellers viewholder item.
     * */
    class CarouselSellerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceText: TextView = view.findViewById(R.id.priceText)
        val discountPriceText: TextView = view.findViewById(R.id.discountPriceText)
        val nameText: TextView = view.findViewById(R.id.nameText)
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the list size and 6. For example, 9 sellers give 6 items and 3
        // sellers give 3.
        return if (carouselList.size < fixedDynamicSize) carouselList.size else fixedDynamicSize
    }

    /**
     * With 6 items, positions 0 to 4 are seller cards and position 5 is the "view more" card.
     * Lists with 5 or fewer sellers never reach it.
     */
    override fun getItemViewType(position: Int): Int = when {
        position > sizeToShowMore -> {
            typeViewMore
        }
        else -> typeSellerItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind information into sellers.
        if (holder is CarouselSellerViewHolder) {
            // The offer price is formatted and written first, then setProductPrice below writes
            // priceText again from the same seller's prices.
            val price = "$" + Utilities.DecimalNumberParser(
                carouselList[position].offerPrice.toDouble()
            )
            holder.priceText.text = price
            holder.nameText.text = context.getString(
                R.string.buybox_seller, carouselList[position].sellerName.toString()
            )

            holder.itemView.setOnClickListener {
                launchSellerProductDetail(position)
            }

            val priceList = setPriceList(carouselList[position])
            setProductPrice(priceList, holder)
            // Bind information into "view more sellers".
        } else if (holder is CarouselViewMoreViewHolder) {
            holder.itemView.setOnClickListener {
                val context = it.context
                sendMoreSellersToFirebase()
                val intent = Intent(context, OffersSellersActivity::class.java)
                // The offers screen receives the whole product as JSON under the "product" key.
                intent.putExtra("product", Helpers.gson.toJson(product))
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View
        var viewHolder: RecyclerView.ViewHolder

        // Only typeSellerItem gets the seller layout, so every other view type falls through to
        // the "view more" layout.
        if (viewType == typeSellerItem) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_seller_item, parent, false)
            viewHolder = CarouselSellerViewHolder(view)

        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_more_sellers_item, parent, false)
            viewHolder = CarouselViewMoreViewHolder(view)
        }

        return viewHolder
    }

    private fun launchSellerProductDetail(position: Int) {
        // Report the selected seller after a short delay.
        (context as JournalActivity).run {
            Handler(Looper.getMainLooper()).postDelayed({
                sendSelectedProductToFirebase(position)
            }, 1000L)
        }

        // The bundle carries the product JSON, the selected seller's uniqueID as productId, and
        // the first product image only when the image list is not empty.
        Bundle().apply {
            putString("product", Helpers.gson.toJson(product))
            putString("journal", JournalUtils.ProductDetail.toString())
            putString("productId", carouselList[position].uniqueID)
            putString("productName", product.name)
            putString("journal", JournalUtils.ProductDetail.toString())
            if (product.pathImages.isNotEmpty()) putString("productImage", product.pathImages[0])
        }.run {
            IntentUtils.intentToProductDetail(context, this)
        }

    }

    /**
     * Send other sellers view more option click to Firebase.
     * */
    private fun sendMoreSellersToFirebase() {
        buyboxEvents.onClickMoreSellers(product)
    }

    private fun sendSelectedProductToFirebase(position: Int) {
        buyboxEvents.onSellerSelected(carouselList[position], product)
    }

    /**
     * Add carousel prices to a list
     * */
    private fun setPriceList(sellerDetails: SellerDetails) = listOf(
        Price("Display", sellerDetails.originalPrice.toFloat().toInt()),
        Price("Offer", sellerDetails.offerPrice.toFloat().toInt())
    )

    private fun setProductPrice(priceList: List<Price>, holder: CarouselSellerViewHolder) {
        // When validateProductPrice accepts the pair, the offer goes in the main price and the
        // original goes in the secondary text. Otherwise the original price is shown alone and the
        // secondary text is cleared.
        if (validateProductPrice(priceList)) {
            holder.priceText.setDiscount(priceList[1].value.toString())
            holder.discountPriceText.setPriceWithFlags(priceList[0].value.toString())
        } else {
            holder.priceText.setPrice(priceList[0].value.toString())
            holder.discountPriceText.text = ""
        }
    }

}
