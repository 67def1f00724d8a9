/*
 * Shows brand logos in a RecyclerView and reports taps back by list position. Each bind loads the
 * brand's image and picks the selected or unselected background from its selected flag. The
 * adapter never changes those flags itself, so a tap changes the look only if the selectBrand
 * callback updates the list and the rows are bound again.
 */
package com.veldedex.coppelapp.workshops.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrandsLayoutBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.database.brands.Brands
import com.veldedex.coppelapp.extension.ImageExtension.setImage

/**
 * The context is used only to load the two background drawables.
 */
class BrandsAdapter(private var context: Context,
    private val brandsList: List<Brands> = ArrayList(),
    val selectBrand: (Int) -> Unit) : RecyclerView.Adapter<BrandsAdapter.BrandsViewHolder>() {

    override fun getItemCount(): Int = brandsList.size

    override fun onBindViewHolder(holder: BrandsViewHolder, position: Int) {
        holder.binding.brandImage.setImage(brandsList[position].img)
        if (brandsList[position].selected){
            holder.binding.brandLayout.background =
                ContextCompat.getDrawable(context, R.drawable.background_brand_selected)
        } else {
            holder.binding.brandLayout.background =
                ContextCompat.getDrawable(context, R.drawable.background_brand_unselected)
        }

        holder.binding.brandLayout.setOnClickListener {
            // The position is captured when the row is bound, so it matches the list only until
            // the list changes without a rebind.
            selectBrand(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return BrandsViewHolder(BrandsLayoutBinding.inflate(layoutInflater, parent, false))
    }

    inner class BrandsViewHolder(val binding: BrandsLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
