/*
 * Shows a list of products as cards in a RecyclerView. Products arrive through submitProductList,
 * which hands them to an AsyncListDiffer. The differ compares the old and new lists off the main
 * thread with the item callback, then notifies this adapter, so item count and binding both read
 * its currentList. Each bind fills the card in a fixed order: name and number, price block,
 * attribute labels, image, and finally the marketplace badge. setProduct loads the badge drawables
 * that setProductLabels reads, so it must run first within every bind.
 */
package com.veldedex.coppelapp.product.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.product.model.ProductAttributes
import com.veldedex.coppelapp.product.model.ProductCarousel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    /**
     * This comes from the application singleton, not the parent view, so Glide requests and
     * drawable lookups are tied to the application's lifecycle rather than to a screen's.
     */
    private val context: Context = Application.getInstance().applicationContext

    /** Data DiffUtil.ItemCallback to update the products **/
    private val diffItemCallback = object : DiffUtil.ItemCallback<ProductCarousel>() {
        // Only seller name, name, seller id and price are compared, so a change limited to images
        // or attributes does not rebind an item whose uniqueId still matches.
        override fun areContentsTheSame(oldItem: ProductCarousel, newItem: ProductCarousel): Boolean {
            return (oldItem.sellerName == newItem.sellerName &&
                    oldItem.name == newItem.name &&
                    oldItem.sellerId == newItem.sellerId &&
                    oldItem.price == newItem.price)
        }
        // Identity rests only on uniqueId, and TextUtils.equals treats two null ids as equal.
        override fun areItemsTheSame(oldItem: ProductCarousel, newItem: ProductCarousel): Boolean {
            return TextUtils.equals(oldItem.uniqueId, newItem.uniqueId)
        }
    }

    /**
     * Passing this adapter lets the differ send fine-grained insert, remove, move and change
     * notifications instead of a full refresh.
     */
    private val asyncListProducts = AsyncListDiffer(this, diffItemCallback)
    /**
     * Both drawables are reassigned in setProduct on every bind; reading them before the first
     * bind throws because they are lateinit.
     */
    private lateinit var ic_credit_card: Drawable
    private lateinit var ic_laptop: Drawable

    /**
     * The shown code only sets this to true; while it is true, every bind re-enables the card.
     */
    var clickIsEnabled = true

    /**
     * Views are looked up once per inflated card, and every reference is nullable, so a layout
     * without one of the ids skips that update.
     */
    class CarouselViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var imageUrl: String? = null

        val productName: TextView? = itemView.findViewById(R.id.productNameTxt)
        val productNumber: TextView? = itemView.findViewById(R.id.lvl_part)
        val priceTxt: TextView? = itemView.findViewById(R.id.priceTxt)
        val labelTxt: TextView? = itemView.findViewById(R.id.etiquetaTxt)
        val desdeTxt: TextView? = itemView.findViewById(R.id.lvl_desde)
        val descuentoTxt: TextView? = itemView.findViewById(R.id.dicountTxt)
        val exclusiveTxt: TextView? = itemView.findViewById(R.id.exclusiveTxt)

        val productImage: ImageView? = itemView.findViewById(R.id.productImg)
        val exclusiveImg: ImageView? = itemView.findViewById(R.id.exclusiveImg)

        val productCardView: CardView? = itemView.findViewById(R.id.item_articulo)

        val priceLayout: LinearLayout? = itemView.findViewById(R.id.priceLayout)
        val etiquetaLayout: LinearLayout? = itemView.findViewById(R.id.etiquetaLayout)
        val quincenalLayout: LinearLayout? = itemView.findViewById(R.id.quincenalLayout)
        val exclusiveLayout: LinearLayout? = itemView.findViewById(R.id.exclusiveLayout)
        val marketplaceLayout: LinearLayout? = itemView.findViewById(R.id.marketplaceLayout)

        /**
         * Set at the end of each bind, so the holder always carries the product it is currently
         * showing.
         */
        lateinit var productCarousel: ProductCarousel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_articulo, parent, false)

        return CarouselViewHolder(view)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        if (clickIsEnabled) holder.productCardView?.isEnabled = true
        val product = getProductCarousel(position)

        setProduct(product, holder)

        // With an empty price list the price row is hidden but keeps its space, while the discount
        // text is removed from the layout.
        if(product.price.isNotEmpty()) setProductPrice(product, holder)
        else {
            holder.priceLayout?.visibility = View.INVISIBLE
            holder.descuentoTxt?.visibility = View.GONE
        }

        if(product.attributes.isEmpty()) {
            holder.exclusiveLayout?.visibility = View.INVISIBLE
            holder.etiquetaLayout?.visibility = View.GONE
        } else {
            setProductLabels(product.attributes, holder)
        }

        setProductImage(product, holder)

        holder.productCarousel = product

        if (product.isMarketplaceProduct) holder.marketplaceLayout?.visibility = View.VISIBLE
        else holder.marketplaceLayout?.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return asyncListProducts.currentList.size
    }

    /**
     * position must lie within currentList, which is the list the differ has most recently
     * applied.
     */
    private fun getProductCarousel(position: Int): ProductCarousel {
        return asyncListProducts.currentList[position]
    }

    private fun setProduct(product: ProductCarousel, holder: CarouselViewHolder) {
        // The !! throws if the drawable resource cannot be resolved.
        ic_credit_card = AppCompatResources.getDrawable(context, R.drawable.ic_credit_card)!!
        ic_laptop = AppCompatResources.getDrawable(context, R.drawable.ic_laptop)!!

        holder.productName?.text = product.name
        holder.productNumber?.text = product.uniqueId
        holder.quincenalLayout?.visibility = View.GONE
    }

    private fun setProductImage(product: ProductCarousel, holder: CarouselViewHolder) {
        holder.productImage?.let { imageView ->
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
            if(product.img.isNotEmpty()) {
                // Every non-empty URL starts a request into the same ImageView, and each into()
                // replaces the previous request, so the last non-empty URL is the one displayed;
                // for ["", "a.jpg", "b.jpg"] only b.jpg stays. A failed load shows not_available,
                // and thumbnail(0.1f) shows a tenth-size preview first.
                for (img in product.img) {
                    val imageUrl = img
                    if(imageUrl.isNotEmpty()) {
                        Glide.with(context).load(imageUrl)
                            .error(ContextCompat.getDrawable(context, R.drawable.not_available))
                            .thumbnail(0.1f)
                            .into(imageView)
                    }
                }
            }
        }
    }

    private fun setProductLabels(attributes: List<ProductAttributes>, holder: CarouselViewHolder) {
        // Both rows are reset first, so labels from a recycled holder do not carry over to this
        // product.
        holder.exclusiveLayout?.visibility = View.INVISIBLE
        holder.etiquetaLayout?.visibility = View.GONE

        // Attributes are handled in order and later ones overwrite earlier ones, so a trailing
        // non-exclusive attribute with empty values hides a label that an earlier attribute had
        // shown.
        for (attribute in attributes) {
            if(attribute.name.contains("xclv", true) ||
                attribute.name.contains("bancoppel", true) ||
                attribute.name.contains("ofertaonline", true)) {
                holder.exclusiveLayout?.visibility = View.VISIBLE
                // All name checks ignore case; this picks the credit-card icon at size 10 and
                // otherwise uses the laptop icon at size 11.
                if(attribute.name.contains("BanVeldedex", true)) {
                    holder.exclusiveImg?.setImageDrawable(ic_credit_card)
                    holder.exclusiveTxt?.textSize = 10F
                }
                else {
                    holder.exclusiveImg?.setImageDrawable(ic_laptop)
                    holder.exclusiveTxt?.textSize = 11F
                }
                holder.exclusiveTxt?.text = attribute.values
            } else {
                if (attribute.values.isNotEmpty()) {
                    holder.etiquetaLayout?.visibility = View.VISIBLE
                    holder.labelTxt?.text = attribute.values
                } else {
                    holder.etiquetaLayout?.visibility = View.GONE
                    holder.labelTxt?.text = ""
                }
            }
        }
    }

    private fun setProductPrice(product: ProductCarousel, holder: CarouselViewHolder) {
        var originalPriceStr = ""
        var originalPrice = 0.0
        var salePriceStr = ""
        var salePrice = 0.0

        for (priceItem in product.price) {
            if (priceItem.value.isNotEmpty()) {
                if (priceItem.usage == "Display") {
                    originalPrice = priceItem.value.toDouble()
                    originalPriceStr = priceItem.value
                }
                if (priceItem.usage == "Offer") {
                    salePrice = priceItem.value.toDouble()
                    salePriceStr = priceItem.value
                }
            }
        }

        // Both prices are required; if either one is missing, the whole price block is hidden.
        if(originalPriceStr.isEmpty() || salePriceStr.isEmpty()) {
            holder.descuentoTxt?.visibility = View.INVISIBLE
            holder.priceLayout?.visibility = View.INVISIBLE
            return
        }
        val parseOriginalPrice = decimalNumberParser(originalPrice)
        val parseSalePrice = decimalNumberParser(salePrice)
        holder.priceLayout?.visibility = View.VISIBLE

        // Example: Display "1299.5" and Offer "999" show "$1,299.5" struck through and "$999" in
        // red. With equal prices, 999 and 999, the else branch shows "$999" in black.
        if(salePrice < originalPrice) {
            holder.descuentoTxt?.visibility = View.VISIBLE
            holder.descuentoTxt?.text = String.format("$%s", parseOriginalPrice)
            holder.descuentoTxt?.paintFlags = holder.descuentoTxt!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.priceTxt?.visibility = View.VISIBLE
            holder.priceTxt?.text = String.format("$%s", parseSalePrice)
            holder.priceTxt?.setTextColor(Color.parseColor("#c10f0f"))
        } else {
            holder.descuentoTxt?.visibility = View.INVISIBLE
            holder.priceTxt?.text = String.format("$%s", parseOriginalPrice)
            holder.priceTxt?.setTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * US symbols force comma grouping and a dot decimal separator whatever the device locale. At
     * most two decimals are kept and trailing zeros are dropped, so 1234.5 gives "1,234.5" and
     * 1000.0 gives "1,000".
     */
    private fun decimalNumberParser(value: Double): String {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        val decimalFormat = DecimalFormat("#,###,###.##", decimalFormatSymbols)

        return decimalFormat.format(value)
    }

    fun enableClickOnProduct() {
        clickIsEnabled = true
        // A full rebind runs onBindViewHolder for every visible card, which re-enables each one.
        notifyDataSetChanged()
    }

    fun submitProductList(products: MutableList<ProductCarousel>) {
        // The differ first checks the list by reference, so submitting the same instance again
        // after changing it produces no update.
        asyncListProducts.submitList(products)
    }
}
