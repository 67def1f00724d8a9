/*
 * Shows a list of categories as rows that show each category's name, and makes each row behave
 * according to whether it has subcategories. A row with subcategories expands and collapses on tap
 * and contains a nested SubcategoryListAdapter list. That nested adapter reports picks back
 * through this adapter, which implements SelectCategoryListener and forwards them to the listener
 * it was given. A row without subcategories is reset to a collapsed state with no nested list.
 * Tapping it either opens the motorcycle landing screen or forwards the category to the listener
 * with a fixed route.
 */
package com.veldedex.coppelapp.product_list.presentation.category_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.helpers.DepartmentUtils
import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.setMipmapImage
import com.veldedex.coppelapp.product_list.presentation.SelectCategoryListener

import net.cachapa.expandablelayout.ExpandableLayout

import app.ui.binding.CategoryExpandItemBinding

/**
 * The categories and context properties are public vars; the adapter itself never changes them
 * after construction.
 */
class CategoryListAdapter(
    var categories: ArrayList<SubCategory>,
    var context: Context,
    private val selectCategoryListener: SelectCategoryListener,
) : RecyclerView.Adapter<CategoryListAdapter.ViewHolder>(), SelectCategoryListener {

    inner class ViewHolder(val binding: CategoryExpandItemBinding) : RecyclerView.ViewHolder(
        binding.root,
    )

    private fun setCategoriesView(
        binding: CategoryExpandItemBinding,
        category: SubCategory,
    ) {
        /**
         * Leaf rows only: the click listener is set on each bind, replacing the one from whatever
         * category the recycled holder showed before.
         */
        binding.expandCategoryLayout.setOnClickListener {
            with(category) {
              // DepartmentUtils decides from both the uniqueID and the name; matching categories
              // leave this list through IntentUtils with an empty Bundle instead of through the
              // listener.
              if (DepartmentUtils.isCategoryWorkshop(uniqueID,name)){
                IntentUtils.intentToMotorcycleLanding(context, Bundle())
              }else{
                val route = "/1n/lp"
                selectCategoryListener.selectCategory(this, route)
              }
            }
        }
    }

    /**
     * Gives the nested adapter this adapter as its listener, so subcategory picks reach the outer
     * listener through selectCategory below.
     */
    private fun setRecyclerSubcategories(
        view: RecyclerView,
        list: ArrayList<SubCategory>,
    ) {
        val adapter = SubcategoryListAdapter(context, list, this)

        with(view) {
            visibility = View.VISIBLE
            // With nested scrolling off, the outer list does the scrolling while the inner list
            // lays out inside the row.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )
            this.adapter = adapter
        }
    }

    private fun setSubcategoriesView(
        binding: CategoryExpandItemBinding,
        list: ArrayList<SubCategory>,
    ) {
        binding.expandCategoryLayout.setOnClickListener {
            with(binding) {
                validateViewExpand(categoryExpandableLayout, arrowImage)
            }
        }

        setRecyclerSubcategories(binding.categoriesRecyclerView, list)
    }

    /**
     * Reads the current state from the layout itself, so each row's expanded state lives in its
     * view and not in the adapter.
     */
    private fun validateViewExpand(
        layout: ExpandableLayout,
        view: ImageView,
    ) {
        val isExpanded = layout.isExpanded
        if (isExpanded) {
            layout.collapse()
            view.setMipmapImage(R.drawable.ic_keyboard_arrow_right)
        } else if (!isExpanded) {
            layout.expand()
            view.setMipmapImage(R.drawable.ic_keyboard_arrow_down_black_24dp)
        }
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Rows are recycled, so every bind sets the click listener again and the leaf branch clears
     * expansion, arrow and nested list left over from an earlier category.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.categoryTitle.text = categories[position].name

        if (categories[position].subCategories.isNotEmpty()) {
            setSubcategoriesView(holder.binding, categories[position].subCategories)
        } else {
            with(holder.binding) {
                categoryExpandableLayout.collapse()
                categoriesRecyclerView.visibility = View.GONE
                arrowImage.setMipmapImage(R.drawable.ic_keyboard_arrow_right)
            }
            setCategoriesView(holder.binding, categories[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val binding = CategoryExpandItemBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun selectCategory(subCategory: SubCategory, route: String) {
        selectCategoryListener.selectCategory(subCategory, route)
    }
}
