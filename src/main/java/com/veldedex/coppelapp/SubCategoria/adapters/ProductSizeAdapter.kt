/*
 * Shows a list of sizes as selectable boxes and makes the tapped entry the only selected one. A
 * tap on an entry's container clears the selected flag on every DTO_Talla and sets it on the
 * tapped entry. It then rebinds the whole list so each row's style follows its flag, and passes
 * the entry's value, part number and description to onClick. Binding picks one of three looks
 * (unavailable, available, selected) from the item's availability and selected flag. When the list
 * holds a single entry, its containers are stretched to fill the parent.
 */
package com.veldedex.coppelapp.SubCategoria.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.product.DTO.DTO_Talla

class ProductSizeAdapter(
    private val mContext: Context,
    private val mItems: List<DTO_Talla>,
    val onClick: (String, String, String) -> Unit
) : RecyclerView.Adapter<ProductSizeAdapter.ViewHolder>() {

    /**
     * Selection state lives in the items themselves, so every flag is cleared before the tapped
     * one is set, leaving exactly one selected entry. notifyDataSetChanged is needed because the
     * previously selected row, possibly elsewhere in the list, must be rebound to lose its
     * selected style.
     */
    private fun onItemWasPressed(position: Int) {
        for (i in 0 until mItems.size) {
            mItems[i].setbSeleccionado(false)
        }

        mItems[position].setbSeleccionado(true)

        notifyDataSetChanged()
    }

    private fun changeItemLayoutSize(holder: ViewHolder) {
        // The outer container gets fresh plain ViewGroup.LayoutParams, replacing whatever params
        // it had.
        holder.productContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The cast requires the inner containers to sit inside LinearLayout parents, otherwise it
        // throws ClassCastException.
        var params = holder.productSizeContainer.layoutParams as LinearLayout.LayoutParams
        params.height = LinearLayout.LayoutParams.MATCH_PARENT
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        holder.productSizeContainer.layoutParams = params

        params = holder.productSizeSubContainer.layoutParams as LinearLayout.LayoutParams
        params.height = LinearLayout.LayoutParams.MATCH_PARENT
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        holder.productSizeSubContainer.layoutParams = params
    }


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var productSizeText: TextView = v.findViewById(R.id.tallaTxt)
        var productSizeContainer: LinearLayout = v.findViewById(R.id.tallaLayout)
        var productSizeSubContainer: LinearLayout = v.findViewById(R.id.tallaSubLayout)
        var productContainer: LinearLayout = v.findViewById(R.id.container_talla)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val item = mItems[position]
        viewHolder.productSizeText.text = item.cDescripcion

        // The listener keeps the position and item from this bind. Tapping updates the selection
        // before the callback runs, and the callback receives its arguments in the order value,
        // part number, description.
        viewHolder.productSizeContainer.setOnClickListener {
            onItemWasPressed(position)
            onClick(item.getcValor(),item.partNumber,item.getcDescripcion())
        }

        // Only a one-entry list is stretched. With two or more entries, the sizes from the
        // inflated layout stay as they are.
        if (mItems.size == 1){
            changeItemLayoutSize(viewHolder)
        }

        if (item.isAvailable) {
            // Enabled is set again here because a recycled holder may have been disabled while
            // showing an unavailable item. A disabled container delivers no clicks, so unavailable
            // sizes can never become selected through a tap.
            viewHolder.productSizeContainer.isEnabled = true
            if (item.bSeleccionado){
                selectItem(viewHolder)
            }else{
                enableItem(viewHolder)
            }
        } else {
            disableItem(viewHolder)
        }
    }

    private fun disableItem(holder: ViewHolder) {
        holder.productSizeContainer.isEnabled = false
        holder.productSizeContainer.background =
            ContextCompat.getDrawable(mContext, R.drawable.size_not_available)
        holder.productSizeSubContainer.background =
            ContextCompat.getDrawable(mContext, R.drawable.ic_disabled)
        holder.productSizeText.setTextColor(ContextCompat.getColor(mContext, R.color.no_available_text))
    }

    private fun enableItem(holder: ViewHolder) {
        holder.productSizeContainer.background =
            ContextCompat.getDrawable(mContext, R.drawable.size_available)
        holder.productSizeSubContainer.background =
            ContextCompat.getDrawable(mContext, R.drawable.size_available)
        holder.productSizeText.setTextColor(ContextCompat.getColor(mContext, R.color.req_text))
    }

    private fun selectItem(holder: ViewHolder) {
        holder.productSizeContainer.background =
            ContextCompat.getDrawable(mContext, R.drawable.size_selected)
        holder.productSizeSubContainer.background =
            ContextCompat.getDrawable(mContext, R.drawable.size_selected)
        holder.productSizeText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_talla, viewGroup, false)
        return ViewHolder(view)
    }

}
