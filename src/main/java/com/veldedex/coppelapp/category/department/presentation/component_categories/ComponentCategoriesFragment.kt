/*
 * Renders a categories component from the CategoriesComponent in its "categories" argument: an
 * optional heading and a RecyclerView. The RecyclerView is a four-column grid when the type is
 * "grid" and a horizontal strip otherwise. From onViewCreated, setUi picks the items, decoration
 * and layout manager from that one type, builds a CategoriesAdapter and logs an impression event.
 * The click listener is copied into the adapter at that point, so setOnClickCategoryEvent must be
 * called before the view is created to take effect.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComponentCategoriesBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment
import com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.CategoriesAdapter
import com.veldedex.coppelapp.category.department.presentation.department.DynamicTags
import com.veldedex.coppelapp.category.department.presentation.helpers.MarginRightItemDecoration
import com.veldedex.coppelapp.helpers.GridSpacingItemDecoration

class ComponentCategoriesFragment : ComponentFragment() {

    private var onClickCategoryEvent: OnClickCategoryEvent? = null

    /**
     * Grid mode shows at most four tiles. With more than four categories it keeps the first three
     * and puts a see-all tile in the fourth slot, so 7 categories give 3 plus see-all, while 4 or
     * fewer are shown as they are. Any other type returns the full list unchanged.
     */
    private fun getCategories(component: CategoriesComponent) = if (component.type == "grid") {
        if (component.categories.size > 4) {
            arrayListOf<Category>().apply {
                addAll(component.categories.take(3))
                add(getSeeAllCategory())
            }
        } else {
            arrayListOf<Category>().apply {
                addAll(component.categories.take(4))
            }
        }
    } else {
        component.categories
    }

    private fun getIsGrid(type: String?) = type == "grid"

    private fun getItemDecoration(type: String?): RecyclerView.ItemDecoration = if (type == "grid") {
        // Converts 16dp to pixels for the grid gaps, so a density of 2.0 gives 32.
        val spacing = (resources.displayMetrics.density * 16).toInt()
        GridSpacingItemDecoration(4, spacing, false)
    } else {
        MarginRightItemDecoration(16)
    }

    private fun getLayoutManager(type: String?): RecyclerView.LayoutManager = if (type == "grid") {
        GridLayoutManager(context, 4)
    } else {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Valid only once onCreateView has stored the inflated binding in bindingBase.
     */
    private val binding: ComponentCategoriesBinding get() = bindingBase!! as ComponentCategoriesBinding

    /**
     * A tile built locally rather than taken from the component's list, marked by its fixed id and
     * destination.
     */
    private fun getSeeAllCategory() = Category(
        id = "see-all-categories",
        name = getString(R.string.department_categories_see_all),
        idParent = "",
        image = "/ic_see_all_categories.xml",
        type = "uniqueID",
        destination = "see-all-categories"
    )

    /**
     * The impression is sent only when there are categories and dynamicTags is non-null; otherwise
     * nothing is logged.
     */
    private fun logCategoriesImpression(categories: List<Category>, positionComponent: Int) {
        if (categories.isNotEmpty()) {
            val tags: DynamicTags? = dynamicTags
            tags?.also {
                analyticsViewModel.sendToFirebase(
                    "view_promotion",
                    it.getCategoriesImpressionParams(categories, positionComponent)
                )
            }
        }
    }

    private fun setCategories(component: CategoriesComponent) {
        getCategories(component).takeIf { it.isNotEmpty() }?.also {
            binding.categoriesRecycler.addItemDecoration(getItemDecoration(component.type))
            binding.categoriesRecycler.layoutManager = getLayoutManager(component.type)
            binding.categoriesRecycler.adapter = CategoriesAdapter(it).apply {
                setOnClickCategoryEvent(this@ComponentCategoriesFragment.onClickCategoryEvent)
                setIsGrid(getIsGrid(component.type))
                setComponent(component)
                setPositionComponent(this@ComponentCategoriesFragment.position)
            }
            binding.categoriesRecycler.isVisible = true
            // Logs the list as displayed, so in grid mode the impression includes the see-all
            // tile.
            logCategoriesImpression(it, position)
        }
    }

    private fun setCopy(copy: String) {
        if (copy.isNotEmpty()) {
            binding.categoriesText.text = copy
            binding.categoriesText.isVisible = true
        }
    }

    /**
     * A missing argument or an empty category list leaves both the heading and the recycler
     * untouched.
     */
    private fun setUi(component: CategoriesComponent?) {
        if (component?.categories?.isNotEmpty() == true) {
            setCopy(component.copy)
            setCategories(component)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindingBase = ComponentCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUi(requireArguments().getParcelable("categories"))
    }

    fun setOnClickCategoryEvent(onClickCategoryEvent: OnClickCategoryEvent?) {
        this.onClickCategoryEvent = onClickCategoryEvent
    }

}
