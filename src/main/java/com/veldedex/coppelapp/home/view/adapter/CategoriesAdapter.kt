/*
 * Binds a list of Category items held by an AsyncListDiffer to rows showing a name, an image and
 * an optional ribbon, and routes each tap to a screen. submitCategoryList hands a new list to the
 * differ, and getItemCount and onBindViewHolder then read its currentList. bind fills a row, sets
 * its start margin and installs a click listener. When the adapter's context is exactly a
 * CampaignActivity, a tap opens a term search. Elsewhere, goToCategory sends two analytics bundles
 * through the optional HomeAnalyticsEvents and then opens either the offers screen for position 0
 * or the category screen.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.campaign.view.CampaignActivity
import com.veldedex.coppelapp.category.department.presentation.helpers.ClassSelector
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.extension.getDepartmentsUrl
import com.veldedex.coppelapp.home.model.Category
import com.veldedex.coppelapp.home.model.Ribbons
import com.veldedex.coppelapp.home.view.activity.HomeAnalyticsEvents
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_CATEGORY

class CategoriesAdapter(
        private var context: Context,
        private var isRibbonsEnabled: Boolean
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {
    /**
     * Items are matched by uniqueID through TextUtils.equals, which also treats two nulls as
     * equal. Contents compare only name, image and ribbon, so a change to thumbnail, searchTerm or
     * hasNewLanding alone does not cause a row to be rebound.
     */
    private val differItemCallback = object : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            return TextUtils.equals(oldItem.uniqueID, newItem.uniqueID)
        }

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            return (oldItem.name == newItem.name &&
                    oldItem.image == newItem.image &&
                    oldItem.ribbon == newItem.ribbon)
        }
    }
    /**
     * The differ computes diffs off the main thread and dispatches the updates to this adapter.
     * Its currentList is the only item source, so getItemCount and getCategory always agree with
     * the last dispatched list.
     */
    private val asyncListDifferCategories = AsyncListDiffer(this, differItemCallback)
    /**
     * This scratch list is shared by every bind: it is cleared and refilled with exactly one
     * ribbon before each setRibbons call.
     */
    private var arrayListRibbon: ArrayList<Ribbons> = arrayListOf()
    private var homeAnalyticsEvents: HomeAnalyticsEvents? = null

    /**
     * homeAnalyticsEvents is set only by this constructor. With the two-argument constructor it
     * stays null, and the safe calls in the two send methods then deliver nothing.
     */
    constructor(context: Context, isRibbonsEnabled: Boolean, homeAnalyticsEvents: HomeAnalyticsEvents) : this(context, isRibbonsEnabled) {
        this.context = context
        this.homeAnalyticsEvents = homeAnalyticsEvents
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var categoryImg: ImageView = itemView.findViewById(R.id.categoryImg)
        var categoryTxt: TextView = itemView.findViewById(R.id.categoryTxt)
        var categoryLayout: ConstraintLayout = itemView.findViewById(R.id.categoryLayout)
        var categoryRibbon: TextView = itemView.findViewById(R.id.categoryRibbon)
        /**
         * The start margin is read once from the inflated layout params and falls back to 0 when
         * they are not MarginLayoutParams. bind restores this value for every position except 0,
         * so a holder recycled from position 0 loses the 32.
         */
        val defaultMarginStart: Int = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    }

    /**
     * position is the adapter position at bind time, and the click closure captures it. It is
     * later used as the analytics index and to pick the offers branch in goToCategory.
     */
    private fun bind(
            holder: CategoryViewHolder,
            position: Int,
            category: Category
    ) {
        holder.categoryTxt.text = category.name

        // When ribbons are disabled, categoryRibbon is never touched here.
        if (isRibbonsEnabled) {
            arrayListRibbon.clear()
            arrayListRibbon.add(category.ribbon)
            holder.categoryRibbon.setRibbons(arrayListRibbon)
        }
        when {
            category.name == "Ofertas" -> {
                Glide.with(context)
                        .load(R.drawable.ic_offers)
                        .centerCrop()
                        .error(ContextCompat.getDrawable(context, R.drawable.not_available))
                        .into(holder.categoryImg)
            }
            category.image.isNotEmpty() -> {
                Glide.with(context)
                        .load(category.image)
                        .centerCrop()
                        .error(ContextCompat.getDrawable(context, R.drawable.not_available))
                        .into(holder.categoryImg)
            }
            else -> holder.categoryImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.not_available))
        }

        holder.categoryLayout.setOnClickListener {

            // This compares the exact class, so a subclass of CampaignActivity takes the
            // goToCategory path. Within a campaign, searchTerm wins over name, and if both are
            // empty the tap only sends the tags.
            if (context.javaClass == CampaignActivity::class.java) {
                (context as CampaignActivity).sendOnClickCategoryTags(category, position)
                when {
                    category.searchTerm.isNotEmpty() -> {
                        // searchTerm and searchWord carry the same value, so the next screen gets
                        // it under both keys.
                        IntentUtils.intentToSubCategory(context, Bundle().apply {
                            putString("searchTerm", category.searchTerm)
                            putString("searchWord", category.searchTerm)
                            putInt("typeScreen", SEARCH_BY_TERM)
                            putBoolean("isFromCarousel", true)
                        })
                    }
                    category.name.isNotEmpty() -> {
                        IntentUtils.intentToSubCategory(context, Bundle().apply {
                            putString("searchTerm", category.name)
                            putString("searchWord", category.name)
                            putInt("typeScreen", SEARCH_BY_TERM)
                            putBoolean("isFromCarousel", true)
                        })
                    }
                }
            } else {
                goToCategory(category, position)
            }
        }

        // Only the first item gets a start margin of 32; the others keep the inflated margin.
        // setMarginStart takes pixels.
        holder.itemView.layoutParams
                .apply {
                    (this as RecyclerView.LayoutParams).setMarginStart(if (position == 0) 32 else holder.defaultMarginStart)
                }
                .also { holder.categoryLayout.layoutParams = it }
    }

    /**
     * Throws IndexOutOfBoundsException when position is beyond currentList; onBindViewHolder
     * catches it.
     */
    private fun getCategory(position: Int): Category =
            asyncListDifferCategories.currentList[position]

    /**
     * Both analytics events are sent before any navigation starts, for every position.
     */
    private fun goToCategory(myCategories: Category, position: Int) {
        sendCategorySelected(myCategories.name)
        sendCategoryPromotionSelected(myCategories, position)
        // Position 0 is treated as the offers entry. It opens the landing campaign when the
        // "landingCampaign" preference is true, and the offers detail otherwise. It skips the
        // Tracker and Zenvoto calls.
        if (position == 0) {
            // A missing "landingCampaign" preference counts as false, so it opens the offers
            // detail.
            when (Helpers.getPrefeBool("landingCampaign", false)) {
                true -> IntentUtils.intentToLandingCampaign(context, Bundle())
                else -> IntentUtils.intentToOffersDetail(context)
            }
        } else {
            // Tracker.categoriesProduct is reset so that it holds only this category's name when
            // trackCategoryView runs.
            Tracker.categoriesProduct.clear()
            Tracker.categoriesProduct.categories.add(myCategories.name)
            ZenvotoAnalyticsManager.trackCategoryView()
            // The destination class comes from ClassSelector, chosen by hasNewLanding. The bundle
            // keys are the same ones CategoryAdapter uses.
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

    /**
     * Builds one item bundle for a select_promotion event, using a 1-based index. For example,
     * position 2 gives promotion_id "Home|Departamentos|Banner_3" and location_id "3".
     * creative_name is "ic_offers.xml" for position 0 and the getDepartmentsUrl form of the image
     * otherwise.
     */
    private fun sendCategoryPromotionSelected(category: Category, position: Int) {
        val index = position + 1
        val items = ArrayList<Bundle>().apply {
            Bundle().also {
                it.putString(
                        "promotion_id",
                        "Home|Departamentos|Banner_$index"
                )
                it.putString("promotion_name", category.name)
                it.putString(
                        "creative_name",
                        when (position) {
                            0 -> "ic_offers.xml"
                            else -> category.image.getDepartmentsUrl()
                        }
                )
                it.putString("creative_slot", "NA")
                it.putString("location_id", index.toString())
            }.also { this.add(it) }
        }
        // The single-item list is wrapped under the "items" key as a parcelable array list.
        Bundle().also { promotionSelected ->
            promotionSelected.putParcelableArrayList("items", items)
            homeAnalyticsEvents?.onAnalyticsRequired(
                "select_promotion",
                promotionSelected
            )
        }
    }

    /**
     * Sends a "home" event with a fixed route, a fixed event type and a fixed interaction name,
     * plus the tapped category's name.
     */
    private fun sendCategorySelected(categoryName: String) {
        Bundle().also {
            it.putString("nav_ruta", "/home")
            it.putString("nav_tipoevento", "i")
            it.putString("categoria_nombre", categoryName)
            it.putString("interaccion_nombre", "Selección de categoría")
            homeAnalyticsEvents?.onAnalyticsRequired(
                "home",
                it
            )
        }
    }

    override fun getItemCount(): Int {
        return asyncListDifferCategories.currentList.size
    }

    fun submitCategoryList(categories: List<Category>) {
        asyncListDifferCategories.submitList(categories)
    }

    override fun onBindViewHolder(
            holder: CategoryViewHolder,
            position: Int
    ) {
        // An out-of-range position is logged rather than thrown, and the recycled row then keeps
        // its previous content.
        try {
            bind(holder, position, getCategory(position))
        } catch (e: IndexOutOfBoundsException) {
            Log.e(CategoriesAdapter::class.java.name, e.localizedMessage ?: "")
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): CategoryViewHolder {
        // Inflating with the parent but without attaching gives the item RecyclerView layout
        // params, which defaultMarginStart reads.
        return CategoryViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.categories_adapter_layout, parent, false)
        )
    }
}
