/*
 * Shows a list of subcategories in a RecyclerView. The first entry uses the see-all layout and
 * every later entry uses the regular item layout. getItemViewType picks type 0 or 1 by position,
 * and onCreateViewHolder inflates the matching binding. onBindViewHolder casts by the same
 * position test, so all three must stay in agreement. Both holders push the tapped subcategory
 * into the shared SingleLiveEvent.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSubcategoryBinding
import app.ui.binding.SubcategorySeeAllBinding
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.adapter.holder.HolderSubcategory
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.adapter.holder.HolderSubcategorySeeAll
import com.veldedex.coppelapp.category.department.presentation.component_categories.Subcategory
import lifecycle.SingleLiveEvent

class SubcategoriesAdapter(
    private val subcategories: List<Subcategory>,
    private val onClickSubcategory: SingleLiveEvent<Subcategory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return subcategories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts by position rather than by viewType. This holds only because type 0 is given
        // exactly at position 0, so changing one rule without the other throws ClassCastException.
        if (position == 0) {
            (holder as HolderSubcategorySeeAll).onBind(subcategories[position], onClickSubcategory)
        } else {
            (holder as HolderSubcategory).onBind(subcategories[position], onClickSubcategory)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val binding = SubcategorySeeAllBinding.inflate(inflater, parent, false)
            return HolderSubcategorySeeAll(binding)
        }
        val binding = ItemSubcategoryBinding.inflate(inflater, parent, false)
        return HolderSubcategory(binding)
    }

    // The first item is the "see all" entry, every other one is a regular subcategory
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
