/*
 * Shows a carousel of at most six entries: each of the first five positions is a seller offer row,
 * and a sixth position, present only when carouselList holds six or more sellers, is a tile that
 * opens the full offers list. Rows take their price and seller name from carouselList by position,
 * while every row's image comes from the first entry of pathImages. Both click paths cast the
 * context to ProductoDetalleActivity, so the adapter must be hosted by that activity. A seller tap
 * starts a new ProductoDetalleActivity for that seller's item, and a tile tap opens
 * OffersSellersActivity.
 */
package com.veldedex.coppelapp.product.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.helpers.Utilities
import com.veldedex.coppelapp.product.model.Product
import com.veldedex.coppelapp.product.model.SellerDetails
import com.veldedex.coppelapp.product.view.OffersSellersActivity
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity

/**
 * carouselList drives the row count and the per-row seller data, pathImages supplies one image
 * shared by all rows, and product is serialized into every seller launch unchanged.
 */
class CarouselSellerAdapter(
    private val context: Context,
    private val carouselList:ArrayList<SellerDetails>,
    private val pathImages:ArrayList<String>,
    private val productId : String,
    private val product: Product
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val typeSellerItem = 1
    private val typeViewMore = 2
    /**
     * Caps the item count, so longer seller lists are cut off after the sixth position.
     */
    private val fixedDynamicSize = 6
    /**
     * Highest position bound as a seller row (6 - 2 = 4); getItemViewType turns any later position
     * into the view-more tile.
     */
    private val sizeToShowMore = fixedDynamicSize - 2

    class CarouselSellerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceText: TextView = view.findViewById(R.id.priceText)
        val nameText: TextView = view.findViewById(R.id.nameText)
        val productImage: ImageView = view.findViewById(R.id.productImage)
    }

    class CarouselViewMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewMoreSellersItem: TextView = view.findViewById(R.id.viewMoreSellersItem)
    }

    private fun launchSellerProductDetail(position: Int){
        val activity: ProductoDetalleActivity = context as ProductoDetalleActivity
        // The analytics call runs one second later on the main looper, while the new activity
        // starts at once; it goes to this activity instance through the captured context.
        Handler(Looper.getMainLooper()).postDelayed({
            (context as ProductoDetalleActivity).sendSelectedProductToFirebase(position)
        }, 1000)
        val bundle = Bundle()
        // Example: tapping position 2 passes carouselList[2].uniqueID as productId, while the
        // product JSON is the same for every row.
        bundle.putString("productId", carouselList[position].uniqueID)
        bundle.putString("product", Helpers.gson.toJson(product))
        context.startActivity(Intent(context, ProductoDetalleActivity::class.java).putExtras(bundle))
    }

    private fun setNameSellerColor(view: TextView, position: Int){
        val soldByText = "${context.getString(R.string.sold_by)} "
        val sellerName = carouselList[position].sellerName
        val changeText: Spannable = SpannableString(soldByText + sellerName)
        // The color span starts right after the prefix and its trailing space, so only the seller
        // name is colored; with a 12-character prefix and a 5-character name it covers characters
        // 12 to 17.
        changeText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
            soldByText.length,
            soldByText.length + sellerName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setText(changeText, TextView.BufferType.SPANNABLE)
    }

    // Only the first path is considered; an empty one leaves the image untouched
    private fun setProductImage(list: ArrayList<String>, holder: CarouselSellerViewHolder){
        for (path in list){
            if(path.isNotEmpty()) {
                Glide.with(context)
                    .load(path)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.not_available))
                    .thumbnail(0.1f)
                    .into(holder.productImage)
            }
            break
        }
    }

    /**
     * Example: 10 sellers give 6 items, 5 seller rows plus the tile; 4 sellers give 4 rows and no
     * tile.
     */
    override fun getItemCount(): Int = if(carouselList.size < fixedDynamicSize) carouselList.size else fixedDynamicSize

    /**
     * Only position 5 can exceed 4, since getItemCount never goes past 6.
     */
    override fun getItemViewType(position: Int): Int = if(position > sizeToShowMore) typeViewMore else typeSellerItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarouselSellerViewHolder) {
            // The price text is a dollar sign followed by the offer price after
            // Utilities.DecimalNumberParser formats it.
            val priceWithCurrency = "$"+Utilities.DecimalNumberParser(
                carouselList[position].offerPrice.toDouble()
            )
            holder.priceText.text = priceWithCurrency
            setNameSellerColor(holder.nameText, position)
            // The whole pathImages list is passed, not an entry chosen by position, so all seller
            // rows show the same image.
            setProductImage(pathImages, holder)
            holder.itemView.setOnClickListener {
                // The position is captured when the row is bound and used later to index
                // carouselList.
                launchSellerProductDetail(position)
            }
        } else if (holder is CarouselViewMoreViewHolder) {
            holder.viewMoreSellersItem.setOnClickListener {
                (context as ProductoDetalleActivity).sendInteractionToFirebase("Buybox: Ver más productos", "/pdp")
                // The payload is the view model's current productDetail value, not the product
                // passed to this adapter.
                context.startActivity(
                    Intent(context, OffersSellersActivity::class.java)
                        .putExtra("product", Helpers.gson.toJson((context).productDetailViewModel.productDetail.value))
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than typeSellerItem inflates the view-more layout.
        return if (viewType == typeSellerItem) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_seller_item, parent, false)
            CarouselSellerViewHolder(v)
        } else {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_more_sellers_item, parent, false)
            CarouselViewMoreViewHolder(v)
        }
    }
}
