/*
 * Shows the subcategories of the category held in the activity-scoped CategoryViewModel and turns
 * a pick into analytics calls and navigation to a product list. On view creation the subcategories
 * go to a SubcategoriesAdapter with the view model's onClickSubcategory stream, and the fragment
 * observes that same stream, so each emitted subcategory reaches onClickSubcategory. That handler
 * logs a Firebase event only if setDynamicTags supplied tags, records the names in Tracker and
 * opens the subcategory screen with a Bundle.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubcategoriesBinding
import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager
import com.veldedex.coppelapp.Analytics.Tracker
import com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.adapter.SubcategoriesAdapter
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.Subcategory
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags
import com.veldedex.coppelapp.commons.IntentUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY

@AndroidEntryPoint
class SubcategoriesFragment : Hilt_SubcategoriesFragment() {

    private var _binding: SubcategoriesBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val analyticsViewModel: AnalyticsViewModel by viewModels()
    private val categoryViewModel: CategoryViewModel by activityViewModels()

    /**
     * Stays null until setDynamicTags is called, and while it is null no Firebase event is sent.
     */
    private var dynamicTags: DynamicTags? = null

    private fun onClickSubcategory(subcategory: Subcategory) {
        val category = categoryViewModel.category ?: return

        // Clicks with an empty id or name do nothing. For example, category "Hogar" and
        // subcategory "Cocina" log "Menu de opciones: Hogar - Cocina" and append "Hogar" then
        // "Cocina" to the tracked categories.
        if (subcategory.id.isNotEmpty() && subcategory.name.isNotEmpty()){
            dynamicTags?.let {
                val params = it.getCategorySheetParams("Menu de opciones: ${category.name} - ${subcategory.name}")
                analyticsViewModel.sendToFirebase(it.eventName, params)
            }

            Tracker.categoriesProduct.categories.add(category.name)
            Tracker.categoriesProduct.categories.add(subcategory.name)

            ZenvotoAnalyticsManager.trackCategoryView()

            val bundle = Bundle().apply {
                putInt("typeScreen", SEARCH_BY_CATEGORY)
                putString("idSubcategory", subcategory.id)
                putString("cTitulo", subcategory.name)
                putBoolean("back", true)
                putString("route", "/2n/lp")
                putString("searchWord", subcategory.name)
                // Nested subcategories travel as a JSON string, and the key is left out when there
                // are none.
                if(subcategory.subcategories.isNotEmpty()) {
                    putString("subCategories", Gson().toJson(subcategory.subcategories))
                }
            }
            IntentUtils.intentToSubCategory(requireContext(), bundle)
        }
    }

    private fun setRecyclerSubcategories(
        category: Category,
        recyclerView: RecyclerView,
    ) {
        val subcategories = category.subcategories

        val onClickSubcategory = categoryViewModel.onClickSubcategory

        // With no subcategories no adapter is set, so the list stays empty.
        if (subcategories.isNotEmpty()) {
            recyclerView.adapter = SubcategoriesAdapter(subcategories, onClickSubcategory)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SubcategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        categoryViewModel.category?.let {
            setRecyclerSubcategories(it, binding.subcategoriesRecycler)
        }

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed and each new
        // view registers its own observer.
        categoryViewModel.onClickSubcategory.observe(viewLifecycleOwner, ::onClickSubcategory)
    }

    fun setDynamicTags(dynamicTags: DynamicTags?) {
        this.dynamicTags = dynamicTags
    }

}
