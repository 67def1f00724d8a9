/*
 * Shows a horizontal list of category filters from a caller-owned list that the adapter changes in
 * place. Tapping an item marks the matching category as selected and clears the flag on all the
 * others, reports the tapped position and id to OnClickFilterAdapter, and then rebinds every row.
 * The isSelected flag on each item picks between the selected and unselected background.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.veldedex_pay.domain.model.CategoriesVeldedexPay

import app.ui.binding.LayoutFiltersCategoriesVeldedexPayAdapterBinding

class CategoriesFilterAdapter(
    private val categoriesList: ArrayList<CategoriesVeldedexPay>,
    private val onClickFilterListener: OnClickFilterAdapter
) : RecyclerView.Adapter<CategoriesFilterAdapter.CategoriesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_filters_categories_veldedex_pay_adapter, parent, false)
        return CategoriesViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        val binding = holder.binding
        val item = categoriesList[position]
        binding.categoryImage.setImage(item.image)
        binding.nameCategoryText.text = item.name

        if (item.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.background_filter_selected_veldedex_pay)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.background_filter_unselected_veldedex_pay)
        }

        holder.itemView.setOnClickListener {
            // The position is captured at bind time. This holds up because notifyDataSetChanged
            // rebinds every row after each change.
            updateFilterSelected(position, item.id)
        }
    }

    private fun updateFilterSelected(position: Int, id: Int) {
        categoriesList.forEach { category ->
            category.isSelected = category.name == categoriesList[position].name
        }
        onClickFilterListener.onClickFilter(position, id)
        // Redraws all rows, because the background of the previously selected item has to change
        // too.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categoriesList.size

    class CategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = LayoutFiltersCategoriesVeldedexPayAdapterBinding.bind(itemView)
    }
}
