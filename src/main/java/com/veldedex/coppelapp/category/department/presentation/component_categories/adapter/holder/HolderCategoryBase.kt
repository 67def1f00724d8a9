/*
 * Holds the state and helpers shared by both category holders. The adapter sets the click
 * callback, the component and positionComponent before each onBind. onBind installs a click
 * listener that reports them. setImage and setName are used by the subclasses to fill their own
 * views.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.holder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.category.department.presentation.component_categories.CategoriesComponent
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.OnClickCategoryEvent

open class HolderCategoryBase(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    private var onClickCategoryEvent: OnClickCategoryEvent? = null
    /**
     * Defaults to 1, the same as the adapter, until it is set.
     */
    private var positionComponent: Int = 1
    private var component: CategoriesComponent? = null

    fun setOnClickCategoryEvent(onClickCategoryEvent: OnClickCategoryEvent?) {
        this.onClickCategoryEvent = onClickCategoryEvent
    }

    fun setPositionComponent(positionComponent: Int) {
        this.positionComponent = positionComponent
    }

    fun setComponent(component: CategoriesComponent?) {
        this.component = component
    }

    open fun onBind(category: Category) {
        // The lambda reads the fields and absoluteAdapterPosition at click time, so it reflects
        // the latest values set and the row's current position, not the ones at bind time.
        itemView.setOnClickListener {
            onClickCategoryEvent?.onClickCategory(category,absoluteAdapterPosition, positionComponent, component)
        }
    }

    protected fun setImage(category: Category, imageView: ImageView) {
        // The "see-all-categories" id marks a synthetic entry that uses a bundled drawable instead
        // of a remote image.
        if (category.id == "see-all-categories") {
            imageView.setImageResource(R.drawable.ic_see_all_categories)
        } else {
            // Glide loads category.image asynchronously into the view, tied to this item view's
            // context.
            Glide.with(itemView.context).load(category.image).into(imageView)
        }
    }

    protected fun setName(name: String, textView: TextView) {
        textView.text = name
    }
}
