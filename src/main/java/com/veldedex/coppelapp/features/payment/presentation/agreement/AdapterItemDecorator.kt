/*
 * Gives every RecyclerView item the same spacing: 4 dp above and below, and 8 dp to the left and
 * right, converted to pixels.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdapterItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // At density 2.0 this gives 8 px top and bottom and 16 px left and right. The value 1.5 is
        // used when no display metrics can be reached.
        val density = parent.context?.resources?.displayMetrics?.density ?: 1.5F

        outRect.top = (WIDTH_MODIFIER * density).toInt()
        outRect.bottom = outRect.top
        outRect.left = (HEIGHT_MODIFIER * density).toInt()
        outRect.right = outRect.left
    }
}

private const val WIDTH_MODIFIER = 4
private const val HEIGHT_MODIFIER = 8
