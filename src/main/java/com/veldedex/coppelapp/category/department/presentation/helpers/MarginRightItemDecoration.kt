package com.veldedex.coppelapp.category.department.presentation.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a right margin of [marginDp] dp after every item of a horizontal list but the last.
 */
class MarginRightItemDecoration(private val marginDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = (marginDp * parent.resources.displayMetrics.density).toInt()
        }
    }
}
