/*
 * Binds a list of product attributes into RecyclerView rows, one row per attribute. Each row shows
 * the name followed by a colon and the value with its casing normalized. Row backgrounds
 * alternate, and the last row drops its separator.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.attribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.AttributeItemBinding

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Attribute

import java.util.Locale

class ProductAttributeAdapter(
    private val attributes: List<Attribute>
): RecyclerView.Adapter<ProductAttributeAdapter.ProductAttributeViewHolder>() {

    class ProductAttributeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = AttributeItemBinding.bind(view)
    }

    override fun getItemCount(): Int = attributes.size

    override fun onBindViewHolder(holder: ProductAttributeViewHolder, position: Int) {
        // For values "ROJO oscuro" the shown value becomes "Rojo oscuro"; an empty string gives an
        // empty result because take and drop accept it.
        val attribute = attributes[position]
        // First letter upper case, the rest lower case
        val value =
            String.format(
                "%s%s",
                attribute.values.take(1).uppercase(Locale.getDefault()),
                attribute.values.drop(1).lowercase(Locale.getDefault())
            )
        with(holder.binding) {
            // itemCount equals the list size, so only the final row hides its separator; every
            // other row sets it visible explicitly because holders are recycled.
            if (position == itemCount - 1) {
                separatorView.visibility = View.GONE
            } else {
                separatorView.visibility = View.VISIBLE
            }

            // The name and value are shown only when the value is non-empty.
            if (attribute.values.isNotEmpty()) {
                attributeTittle.text = "${attribute.name}:"
                attributeDescription.text = value
                // Even positions (0, 2, 4…) get the tinted background and odd ones are reset to
                // none, so a recycled holder does not keep the colour of its previous row.
                if (position % 2 == 0) {
                    container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.colorCharacteristicsBackground))
                } else {
                    container.background = null
                }
            } else {
                attributeTittle.text = ""
                attributeDescription.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAttributeViewHolder =
        ProductAttributeViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.layout_product_attribute, parent, false)
        )
}
