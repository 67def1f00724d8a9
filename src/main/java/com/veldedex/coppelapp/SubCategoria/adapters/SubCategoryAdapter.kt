/*
 * Lists subcategory names and opens SubCategoriaActivity for the tapped one. Binding sets the name
 * and installs a click listener. The listener records the name for tracking, fires an analytics
 * event and stores a boolean preference. It then starts the screen with the category search type,
 * the subcategory id, its title and a back flag as extras, plus any nested subcategories.
 */
package com.veldedex.coppelapp.SubCategoria.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity
import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.helpers.Helpers
import java.util.ArrayList
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY

class SubCategoryAdapter (
    private val context: Context,
    private val subCategory: ArrayList<SubCategory>): RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {

    class SubCategoryViewHolder(view: View) : RecyclerView.ViewHolder (view){
        var subCategoryContainer : LinearLayout = view.findViewById(R.id.subCategoryContainer)
        var subCategoryText : TextView = view.findViewById(R.id.subCategoryText)
    }

    override fun onCreateViewHolder(parent: ViewGroup , viewType: Int): SubCategoryViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_subcategory_item, parent,false)
        return SubCategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return subCategory.size
    }

    /**
     * For an out-of-range position, the error is logged with the class name as tag, or an empty
     * message if it has none. The holder then keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: SubCategoryViewHolder,  position: Int) {
        try {
            val category = subCategory[position]
            bind(category,holder)
        } catch (e: IndexOutOfBoundsException){
            Log.e(SubCategoryAdapter::class.java.name, e.localizedMessage ?: "")
        }

    }

    private fun bind(category: SubCategory, holder: SubCategoryAdapter.SubCategoryViewHolder) {
        holder.subCategoryText.text = category.name

        holder.subCategoryContainer.setOnClickListener {
            val bundle = Bundle()
            // The name is appended on every tap, so repeated taps on the same row add duplicates.
            Tracker.categoriesProduct.categories.add(category.name)
            ZenvotoAnalyticsManager.trackCategoryView()
            Helpers.setPrefeBool("bMenuHamburgruesa", true)
            val intent = Intent(context, SubCategoriaActivity::class.java)
            bundle.putInt("typeScreen", SEARCH_BY_CATEGORY)
            bundle.putString("idSubcategory", category.uniqueID)
            bundle.putString("cTitulo", category.name)
            bundle.putBoolean("back", true)
            intent.putExtras(bundle)
            // Nested subcategories travel as one JSON string and only when the list is non-empty,
            // so for a leaf category the receiving screen finds no subCategories extra at all.
            if(category.subCategories.isNotEmpty())
                intent.putExtra("subCategories", Helpers.gson.toJson(category.subCategories))
            context.startActivity(intent)
        }
    }
}
