/*
 * Shows category cards from a list held by an AsyncListDiffer, each with a banner image, a name
 * and a ribbon, and opens the category screen on tap. submitCategoriesList feeds the differ, which
 * matches items by uniqueID and compares contents with Category's equals. onBindViewHolder passes
 * each bind a new ribbon list. The holder's click listener updates Tracker, calls Zenvoto
 * tracking, reports the tap to the owning CategoriesFragment and then starts the navigation.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.helpers.ClassSelector
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.Ribbons
import com.veldedex.coppelapp.home.view.fragment.CategoriesFragment
import com.google.android.material.card.MaterialCardView
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_CATEGORY

class CategoryAdapter(
    var context: Context,
    var categories: ArrayList<Category>,
    private val categoriesFragment: CategoriesFragment
) : RecyclerView.Adapter<CategoryAdapter.CategoryAdapterViewHolder>() {

    private var arrayListRibbon: ArrayList<Ribbons> = arrayListOf()
    private val differItemCallback = object : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            return oldItem.uniqueID == newItem.uniqueID
        }

        // Relies on Category's own equals, so whatever that covers decides whether a matched item
        // is rebound.
        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            return (oldItem == newItem)
        }
    }
    private val asyncListDiffer = AsyncListDiffer(this, differItemCallback)

    class CategoryAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val containerCategories: MaterialCardView = itemView.findViewById(R.id.containerCategories)
        val imageCategory: ImageView = itemView.findViewById(R.id.imageCategory)
        private val categoryName: TextView = itemView.findViewById(R.id.categoryName)
        private var ribbonCategoriesText: TextView = itemView.findViewById(R.id.ribbonCategoriesText)

        // The catch covers only exceptions raised while Glide.with, load or into start the
        // request. Failures during the asynchronous load are handled inside Glide and do not reach
        // this fallback.
        internal fun bind(myCategories: Category, context: Context,
                          myCategoryFragment: CategoriesFragment, arrayListRibbon: ArrayList<Ribbons>) {
            try {
                Glide.with(context)
                    .load(myCategories.banner)
                    .into(imageCategory)
            } catch (e: Exception) {
                Glide.with(context)
                    .load(R.drawable.not_available)
                    .into(imageCategory)
            }
            categoryName.text = myCategories.name
            // The list arrives fresh from onBindViewHolder, so it holds only this card's ribbon.
            arrayListRibbon.add(myCategories.ribbon)
            ribbonCategoriesText.setRibbons(arrayListRibbon)

            containerCategories.setOnClickListener {

                // Briefly block further clicks to avoid opening the category twice
                containerCategories.isClickable = false
                // A second tap within 100 ms is ignored, and the card becomes clickable again on
                // the main looper.
                Handler(Looper.getMainLooper()).postDelayed({ containerCategories.isClickable = true }, 100)
                Tracker.categoriesProduct.clear()
                Tracker.categoriesProduct.categories.add(myCategories.name)
                ZenvotoAnalyticsManager.trackCategoryView()
                // The fragment gets the texts as they read on the views at tap time, including the
                // ribbon text as setRibbons left it.
                myCategoryFragment.sendOptionSelectedToFirebase(categoryName.text.toString(),
                    ribbonCategoriesText.text.toString())
                // The bundle keys are the same as in CategoriesAdapter.goToCategory. ClassSelector
                // picks the screen from hasNewLanding.
                IntentUtils.intentToCategories(
                    context,
                    Bundle().apply {
                        putString("nIdCategoria", myCategories.uniqueID)
                        putString("img_banner", myCategories.thumbnail)
                        putString("name", myCategories.name)
                        putInt("typeScreen", SEARCH_CATEGORY)
                    },
                    ClassSelector.getDepartmentClass(myCategories.hasNewLanding)
                )
            }
        }
    }

    private fun getCategory(position: Int): Category =
        asyncListDiffer.currentList[position]

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    fun submitCategoriesList(services: List<Category>) {
        asyncListDiffer.submitList(services)
    }

    override fun onBindViewHolder(holder: CategoryAdapterViewHolder, position: Int) {
        // A new list is created per bind because bind only adds to it. A shared list would collect
        // the ribbons of every earlier bind.
        arrayListRibbon = arrayListOf()
            try {
                // An out-of-range position is logged, and the recycled card then keeps its earlier
                // content.
                holder.bind(getCategory(position), context, categoriesFragment, arrayListRibbon)
            } catch (e: IndexOutOfBoundsException) {
                Log.e(CategoryAdapter::class.java.name, e.localizedMessage ?: "")
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryAdapterViewHolder {
        return CategoryAdapterViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_categories, parent, false))
    }
}
