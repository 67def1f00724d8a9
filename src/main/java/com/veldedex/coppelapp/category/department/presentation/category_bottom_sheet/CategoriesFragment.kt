/*
 * Shows the category list held by the activity-scoped CategoryViewModel as a four-column grid and
 * logs a view_promotion impression once the grid is built. The host must call the setters for
 * tags, click handler and position before the view is created, because onViewCreated reads them
 * only once while building the adapter. Later calls don't reach an adapter that already exists.
 * The view binding lives only between onCreateView and onDestroyView.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CategoriesBinding

import com.veldedex.coppelapp.Analytics.AnalyticsViewModel
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.OnClickCategoryEvent
import com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.CategoriesAdapter
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags
import com.veldedex.coppelapp.helpers.GridSpacingItemDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment() {
        /**
         * Component position passed to the adapter and to analytics. It stays 1 unless setPosition
         * is called before the view is created.
         */
        private var position = 1
    private var _binding: CategoriesBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView and throws
     * outside that window.
     */
    private val binding get() = _binding!!
    private val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    private val categoryViewModel: CategoryViewModel by activityViewModels()
        private var dynamicTags: DynamicTags? = null
        private var onClickCategoryEvent: OnClickCategoryEvent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoriesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        // Clears the binding so the destroyed view hierarchy isn't held while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the component or its category list is null, nothing is built and the recycler is
        // left without an adapter.
        categoryViewModel.categoriesComponent?.categories?.let {
            setRecyclerCategories(it, binding.categoriesRecycler)
        }
    }

    fun setDynamicTags(dynamicTags: DynamicTags?) {
        this.dynamicTags = dynamicTags
    }

    fun setOnClickCategoryEvent(onClickCategoryEvent: OnClickCategoryEvent?) {
        this.onClickCategoryEvent = onClickCategoryEvent
    }

    fun setPosition(position: Int) {
        this.position = position
    }
        
/**
 * An empty list also leaves the recycler without an adapter and skips the impression log.
 */
private fun setRecyclerCategories(categories: List<Category>, recyclerCategories: RecyclerView) {
        if (categories.isNotEmpty()) {
                    // Converts 16 dp to pixels and truncates the result, so a density of 2.625
                    // gives 42.
                    val spaceBetween: Int = (16 * resources.displayMetrics.density).toInt()
                    val gridSpacingItemDecoration = GridSpacingItemDecoration(4, spaceBetween, false)
                    val categoriesAdapter = CategoriesAdapter(categories)
            categoriesAdapter.setIsGrid(true)
            categoriesAdapter.setOnClickCategoryEvent(onClickCategoryEvent)
                    categoriesAdapter.setPositionComponent(position)
            recyclerCategories.adapter = categoriesAdapter
            recyclerCategories.addItemDecoration(GridSpacingItemDecoration(4, spaceBetween, false))
                    logCategoriesImpression(categories, position)
        }
    }

    private fun logCategoriesImpression(categories: List<Category>, positionComponent: Int) {
        // If no tags were set, no impression is sent even though the grid is shown.
        if (categories.isNotEmpty() && dynamicTags != null) {
                        analyticsViewModel.sendToFirebase(
                                "view_promotion",
                dynamicTags!!.getCategoriesImpressionParams(categories, positionComponent)
            )
        }
    }
}
