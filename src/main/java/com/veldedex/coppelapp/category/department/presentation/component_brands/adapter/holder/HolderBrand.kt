/*
 * Draws one brand tile: it loads the brand image with Glide, shows or hides a tinted ribbon label,
 * and on click reports the brand to whichever of the two listeners is set. The adapter fills the
 * listener and position fields before calling onBind. The click lambda reads those fields when the
 * tile is tapped, not when it is bound.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands.adapter.holder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrandCircularItemBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.component_brands.Brand
import com.veldedex.coppelapp.category.department.presentation.component_brands.OnClickBrandEvent
import com.veldedex.coppelapp.category.department.presentation.component_brands.OnClickCompanyEvent

class HolderBrand(private val binding: BrandCircularItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var onClickBrandEvent: OnClickBrandEvent? = null
    private var onClickCompanyEvent: OnClickCompanyEvent? = null
    private var positionComponent: Int = 1

    fun onBind(brand: Brand) {
        Glide.with(itemView.context)
            .load(brand.image)
            .into(binding.imageBrand)
        // An empty ribbon hides the label with GONE, which also clears a ribbon left visible by a
        // brand bound earlier to this recycled holder.
        if (brand.ribbon.isNotEmpty()) {
            binding.textRibbon.text = brand.ribbon

            // Color.parseColor throws on a malformed or unsupported string, so each color falls
            // back to a fixed value and the bind does not fail.
            val ribbonTextColor = try {
                Color.parseColor(brand.textColor)
            } catch (e: Exception) {
                Color.parseColor("#ff1200")
            }

            val ribbonBackgroundColor = try {
                Color.parseColor(brand.backgroundColor)
            } catch (e: Exception) {
                Color.parseColor("#00000000")
            }

            binding.textRibbon.setTextColor(ribbonTextColor)
            // The drawable is tinted with the background color and set behind the label, so the
            // ribbon shape takes that color while the text keeps its own color.
            val ribbonDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.drawable_ribbon)!!
            DrawableCompat.setTint(ribbonDrawable, ribbonBackgroundColor)
            binding.textRibbon.background = ribbonDrawable
            binding.textRibbon.visibility = View.VISIBLE
        }
        else binding.textRibbon.visibility = View.GONE
        // When both listeners are set, both fire on one tap. absoluteAdapterPosition is read at
        // tap time, so it gives the row's current place.
        binding.cardBrand.setOnClickListener {
            onClickBrandEvent?.onClickBrand(brand, absoluteAdapterPosition, positionComponent)
            onClickCompanyEvent?.onClickCompany(brand, absoluteAdapterPosition, positionComponent)
        }
    }

    fun setOnClickBrandEvent(onClickBrandEvent: OnClickBrandEvent?) {
        this.onClickBrandEvent = onClickBrandEvent
    }

    fun setOnClickCompanyEvent(onClickCompanyEvent: OnClickCompanyEvent?) {
        this.onClickCompanyEvent = onClickCompanyEvent
    }

    fun setPositionComponent(positionComponent: Int) {
        this.positionComponent = positionComponent
    }

}
