/*
 * Gives every item the same 4 dp margin on all four sides, converted to pixels with the screen
 * density.
 */
package com.veldedex.coppelapp.product_list.presentation.product_list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProductListItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Falls back to 1.5 when the density cannot be read. The product is truncated, so a
        // density of 2.625 gives 10 px, and neighbouring items end up twice that far apart.
        val density = parent.context?.resources?.displayMetrics?.density ?: 1.5f
        val decoratorSpace = (4 * density).toInt()
        outRect.top = decoratorSpace
        outRect.bottom = decoratorSpace
        outRect.right = decoratorSpace
        outRect.left = decoratorSpace
    }
}
