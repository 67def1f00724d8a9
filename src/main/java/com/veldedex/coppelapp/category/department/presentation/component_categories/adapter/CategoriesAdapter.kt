/*
 * Shows a fixed list of Category items as circular cards in one of two layouts. onCreateViewHolder
 * chooses the layout from isGrid. onBindViewHolder passes the click callback, component and
 * positionComponent to the holder before binding the item. Call the setters before the
 * RecyclerView creates and binds rows, because values set later reach only rows bound after that.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryCircularBinding
import app.ui.binding.CategoryCircularItemBinding
import com.veldedex.coppelapp.category.department.presentation.component_categories.CategoriesComponent
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.OnClickCategoryEvent
import com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.holder.HolderCategory
import com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.holder.HolderCategoryBase
import com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.holder.HolderCategoryGrid

class CategoriesAdapter(private val categories: List<Category>) : RecyclerView.Adapter<HolderCategoryBase>() {

    private var onClickCategoryEvent: OnClickCategoryEvent? = null
    /**
     * Starts at 1 until setPositionComponent is called. It is passed to every holder and comes
     * back in click callbacks.
     */
    private var positionComponent: Int = 1
    /**
     * Read only in onCreateViewHolder. Changing it after rows exist affects only newly created
     * holders, not recycled ones.
     */
    private var isGrid: Boolean = false
    private var component: CategoriesComponent? = null

    fun setOnClickCategoryEvent(onClickCategoryEvent: OnClickCategoryEvent?) {
        this.onClickCategoryEvent = onClickCategoryEvent
    }

    fun setPositionComponent(positionComponent: Int) {
        this.positionComponent = positionComponent
    }

    fun setIsGrid(isGrid: Boolean) {
        this.isGrid = isGrid
    }

    fun setComponent(component: CategoriesComponent?) {
        this.component = component
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Holder settings are pushed again on every bind because holders are recycled and may hold
     * values from an earlier bind.
     */
    override fun onBindViewHolder(holder: HolderCategoryBase, position: Int) {
        holder.setOnClickCategoryEvent(onClickCategoryEvent)
        holder.setComponent(component)
        holder.setPositionComponent(positionComponent)
        holder.onBind(categories[position])
    }

    /**
     * viewType is ignored, so every row in one adapter uses the same holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderCategoryBase {
        val inflater = LayoutInflater.from(parent.context)
        // True gives the grid item layout with margin handling, and false gives the plain circular
        // layout.
        return if (isGrid) {
            val binding = CategoryCircularItemBinding.inflate(inflater, parent, false)
            HolderCategoryGrid(binding)
        } else {
            val binding = CategoryCircularBinding.inflate(inflater, parent, false)
            HolderCategory(binding)
        }
    }
}
