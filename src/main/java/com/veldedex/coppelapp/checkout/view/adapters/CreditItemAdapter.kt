/*
 * Lists cart items on the credit checkout screen, binding image, name, seller and quantity from
 * each CartOrderItem. Glide loads the image from the first entry in pathImages and shows a reduced
 * thumbnail while the full image loads. Marketplace products get a placeholder text in
 * deliveredName. Items whose partNumber starts with "IR" also show a size line; all other items
 * hide it.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem

class CreditItemAdapter(private var cartOrderItem: ArrayList<CartOrderItem>, val context: Context): RecyclerView.Adapter<CreditItemAdapter.CreditItemViewHolder>() {
    override fun getItemCount(): Int = cartOrderItem.size

    override fun onBindViewHolder(holder: CreditItemViewHolder, position: Int) {
        val item = cartOrderItem[position]
        // Reads index 0 of pathImages, so each item is expected to carry at least one image path.
        Glide.with(context)
            .load(item.catalogEntryView.pathImages[0])
            .thumbnail(0.1f)
            .into(holder.imageItem)
        holder.itemName.text = item.catalogEntryView.name
        holder.sellerName.text = item.catalogEntryView.sellerName
        // The quantity is passed as a string into the formatted resource text.
        holder.textQuantity.text = context.getString(R.string.credit_customer_quantity_items, item.mutableQuantity.toString())
        // Only marketplace products set deliveredName here; other items leave its text untouched.
        if (item.catalogEntryView.isMarketplaceProduct) {
            holder.deliveredName.text = context.getString(R.string.cart_marketplace_seller_placeholder)
        }
        // For example, partNumber "IR123" shows item.size through cart_size_holder, and the else
        // branch hides the view on recycled holders.
        if (item.catalogEntryView.partNumber.startsWith("IR")) {
            holder.textItemSize.text = context.getString(R.string.cart_size_holder, item.size)
            holder.textItemSize.visibility = View.VISIBLE
        }else {
            holder.textItemSize.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_user_credit_products, parent, false)
        return CreditItemViewHolder(view)
    }

    class CreditItemViewHolder(item: View): RecyclerView.ViewHolder(item) {
        val imageItem: ImageView = item.findViewById(R.id.imageItem)
        val itemName: TextView = item.findViewById(R.id.itemName)
        val textItemSize: TextView = item.findViewById(R.id.textItemSize)
        val textQuantity: TextView = item.findViewById(R.id.textQuantity)
        val sellerName: TextView = item.findViewById(R.id.sellerName)
        val deliveredName: TextView = item.findViewById(R.id.deliveredName)
    }
}
