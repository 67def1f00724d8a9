/*
 * Binds each OrderResume of the order summary into one row of item_articulo_resumen.
 * onBindViewHolder takes the item for the position and passes the holder to helpers in turn, each
 * owning one group of views: divider, total price, delivery date, image and size. The delivery
 * date is not on OrderResume; it is looked up by part number in the separate deliveryItems list
 * given at construction. Holders are recycled, so every helper sets its views on every branch
 * rather than relying on the layout's defaults.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.DataDeliveryItems
import com.veldedex.coppelapp.checkout.model.orderOverview.OrderResume
import com.veldedex.coppelapp.helpers.Utilities
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CartOrderOverviewAdapter(
    private val context: Context,
    private val cartOrderItem: ArrayList<OrderResume>,
    private val deliveryItems: List<DataDeliveryItems>) :
    RecyclerView.Adapter<CartOrderOverviewAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var productSizeText: TextView = v.findViewById(R.id.nTalla)
        val productSizeLabel: TextView = v.findViewById(R.id.talla)
        val productDescription: TextView = v.findViewById(R.id.cDescripcion)
        var priceText: TextView = v.findViewById(R.id.nPrecio)
        var productQuantityText: TextView = v.findViewById(R.id.nCantidad)
        var deliveryDateText: TextView = v.findViewById(R.id.dFechaEntrega)
        var productSizeContainer: LinearLayout = v.findViewById(R.id.container_talla)
        val productImageView: ImageView = v.findViewById<ImageView>(R.id.img_articulo)
        var bottomLineView: View = v.findViewById<View>(R.id.bottomLineView)
        var sellerName: TextView = v.findViewById(R.id.sellerName)
        var deliveredName: TextView = v.findViewById(R.id.deliveredName)
    }

    /**
     * The loop keeps overwriting dates, so if several entries share the item's part number the
     * last one wins. If none match, dates stays empty, parse throws, and the catch shows the
     * marketplace delivery-time string for marketplace items or "Pendiente" otherwise. A match in
     * yyyy-MM-dd form is shown as the day, "de" and the full month name in Spanish for Mexico.
     */
    private fun setDeliveryDate(holder: ViewHolder, item: OrderResume){
        try {
            var dates = ""
            deliveryItems.forEach {
                if (item.partNumber.contentEquals(it.partNumber)) {
                    dates = it.fechaEntrega
                }
            }

            val date: Date? = SimpleDateFormat("yyyy-MM-dd").parse(dates)
            date?.let {
                val locale = Locale("es", "MX")
                val formattedDate = SimpleDateFormat("dd 'de' MMMM", locale).format(it)
                holder.deliveryDateText.setText(formattedDate)
            }
        } catch (e: Exception){
            Log.e("date", e.localizedMessage ?: "")
            holder.deliveryDateText.setText(if (item.isMarketplace) context.getString(R.string.cart_marketplace_delivery_time) else "Pendiente")
        }
    }

    private fun setProductImage(holder: ViewHolder, imageURL: String){
        // Glide first loads a thumbnail at a tenth of full size, and shows not_available until the
        // image arrives.
        if (imageURL.isNotEmpty()) {
            Glide.with(context)
                .load(imageURL)
                .thumbnail(0.1f)
                .placeholder(ContextCompat.getDrawable(context, R.drawable.not_available))
                .into(holder.productImageView)
        } else {
            // Clearing cancels any Glide request still pending on this recycled ImageView, so a
            // late image from an earlier row cannot replace the fallback drawable.
            Glide.with(context).clear(holder.productImageView)
            holder.productImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.not_available))
        }
    }

    // The size is shown only when the second part of the part number ends in "2"
    private fun setProductSize(holder: ViewHolder, item: OrderResume){
        if (item.partNumber.isNotEmpty()){
            // Example: "123-02" splits into "123" and "02", and "02" ends in "2", so the size row
            // appears if size is not empty. A part number without a hyphen has no second piece,
            // getOrNull returns null, and the size views are hidden.
            val part = item.partNumber.split("-")
            if (part.getOrNull(1)?.lastOrNull()?.toString() == "2"){
                if (item.size.isNotEmpty()) {
                    holder.productSizeContainer.visibility = View.VISIBLE
                    holder.productSizeLabel.visibility = View.VISIBLE
                    holder.productSizeText.visibility = View.VISIBLE
                    holder.productSizeText.text = item.size
                } else {
                    holder.productSizeContainer.visibility = View.GONE
                    holder.productSizeLabel.visibility = View.GONE
                    holder.productSizeText.visibility = View.GONE
                }
            } else {
                holder.productSizeContainer.visibility = View.GONE
                holder.productSizeLabel.visibility = View.GONE
                holder.productSizeText.visibility = View.GONE
            }
        } else {
            holder.productSizeContainer.visibility = View.GONE
            holder.productSizeLabel.visibility = View.GONE
            holder.productSizeText.visibility = View.GONE
        }
    }

    private fun setTotalProduct(holder: ViewHolder, item: OrderResume){
        // An empty price shows only "$"; otherwise the value of getTotal passes through
        // Utilities.DecimalNumberParser.
        val totalPrice = if (item.price.isNotEmpty()){
            Utilities.DecimalNumberParser(item.getTotal())
        } else ""
        holder.priceText.text = String.format("$%s", totalPrice)
    }

    /**
     * Only the last row hides its divider: with 3 items, position 2 has no line and positions 0
     * and 1 do.
     */
    private fun showHideBottomLine(holder: ViewHolder, adapterPosition: Int){
        if (cartOrderItem.isNotEmpty()) {
            if (adapterPosition == cartOrderItem.size -1) {
                holder.bottomLineView.visibility = View.GONE
            } else {
                holder.bottomLineView.visibility = View.VISIBLE
            }
        } else holder.bottomLineView.visibility = View.GONE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_articulo_resumen, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: OrderResume = cartOrderItem[position]

        showHideBottomLine(holder, position)
        setTotalProduct(holder, item)
        setDeliveryDate(holder, item)
        setProductImage(holder, item.image)
        setProductSize(holder, item)

        // The label is cleared for other items so a recycled row cannot keep a marketplace label.
        if (item.isMarketplace){
            holder.deliveredName.text = context.getString(R.string.credit_item_delivery_marketplace)
        } else holder.deliveredName.text = ""

        holder.sellerName.text = item.sellerName
        holder.productDescription.text = item.description
        holder.productQuantityText.text = item.quantity.toString()
    }

    override fun getItemCount(): Int {
        return cartOrderItem.size
    }
}
