/*
 * Shows category filters as a single-selection list. Binding sets each row's icon and name. A tap
 * marks the tapped category as selected and every other one as unselected, then passes the
 * position and category id to OnClickFilterAdapter and redraws all rows. The isSelected flags are
 * stored on the CategoriesVeldedexPay objects held in categoryList.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.guest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage
import com.veldedex.coppelapp.veldedex_pay.domain.model.CategoriesVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.presentation.affiliates.OnClickFilterAdapter
import java.util.ArrayList

class CategoriesVeldedexPayAdapter(
    private var categoryList: ArrayList<CategoriesVeldedexPay>,
    private var onClickListenerInterface: OnClickFilterAdapter
): RecyclerView.Adapter<CategoriesVeldedexPayAdapter.CategoriesViewHolder>() {

    /**
     * Class that set Category Veldedex Pay Holder
     */
    class CategoriesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = CategoryItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        return CategoriesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_categories_veldedex_pay_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        val itemCategory = categoryList[position]
        with(holder.binding) {
            iconCategoryImage.setImage(itemCategory.image)
            nameCategoryText.setText(itemCategory.name)

            //Set click listener
            holder.itemView.setOnClickListener {
                updateCategorySelected(position)
            }
        }
    }

    /**
     * Method that detect category selected and assigned listener position
     */
    private fun updateCategorySelected(position: Int) {
        categoryList.map {
            // Selection is matched by name, not by id or position: if ids 1 and 2 share the same
            // name, tapping either one flags both as selected.
            it.isSelected = it.name == categoryList[position].name
        }
        onClickListenerInterface.onClickFilter(position, categoryList[position].id)
        // Full refresh, because the previously selected row and the newly selected row both
        // changed their flag, and the old position is not tracked.
        notifyDataSetChanged()
    }
}
