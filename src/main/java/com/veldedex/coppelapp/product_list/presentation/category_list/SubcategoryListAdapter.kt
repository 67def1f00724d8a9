/*
 * Binds a list of SubCategory items into the rows of a RecyclerView, with one inflated
 * SubcategoryItemBinding per row held by ViewHolder. onBindViewHolder first restores the row's
 * original label colors. setSubcategoryView then fills in the label and attaches a click handler
 * that passes the row's SubCategory to the SelectCategoryListener. When the first row is a valid
 * item, it is drawn in blue.
 */
package com.veldedex.coppelapp.product_list.presentation.category_list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.product_list.presentation.SelectCategoryListener
import app.ui.binding.SubcategoryItemBinding

class SubcategoryListAdapter(
    private val context: Context,
    private val subCategories: List<SubCategory>,
    private val selectCategoryListener: SelectCategoryListener
) : RecyclerView.Adapter<SubcategoryListAdapter.ViewHolder>() {

    override fun getItemCount() = subCategories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are recycled, so the blue set for position 0 would otherwise stay on whatever later
        // row reuses that view. Resetting to the colors captured when the holder was created
        // undoes it before each bind.
        holder.binding.subcategoryName.setTextColor(holder.defaultTextColors)
        setSubcategoryView(holder.binding, subCategories[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            SubcategoryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    private fun setSeeAllTexViewColor(view: TextView, context: Context) {
        view.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
    }

    private fun setSubcategoryName(name: String, view: TextView) {
        view.text = name
    }

    private fun setSubcategoryView(
        binding: SubcategoryItemBinding,
        category: SubCategory,
        position: Int
    ) {
        // Only items with both a non-empty uniqueID and a non-empty name get a label and a click
        // handler. Other rows have their label and click handler cleared.
        if (category.uniqueID.isNotEmpty() && category.name.isNotEmpty()) {
            // Only the first row gets the blue color. Every other valid row keeps the default that
            // onBindViewHolder restored.
            if (position == 0) setSeeAllTexViewColor(binding.subcategoryName, context)
            val name = category.name
            setSubcategoryName(name, binding.subcategoryName)
            subCategoryClickListener(binding.container, category)
        } else {
            setSubcategoryName("", binding.subcategoryName)
            binding.container.setOnClickListener(null)
        }
    }

    private fun subCategoryClickListener(
        layout: LinearLayout,
        category: SubCategory
    ) {
        layout.setOnClickListener {
            // Each click reports the category bound to this row, together with the fixed path
            // string as the second argument.
            selectCategoryListener.selectCategory(category, "/2n/lp")
        }
    }

    inner class ViewHolder(val binding: SubcategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is created, before any bind changes the color. It therefore
         * holds the layout's own color state list for later resets.
         */
        val defaultTextColors = binding.subcategoryName.textColors
    }

}
