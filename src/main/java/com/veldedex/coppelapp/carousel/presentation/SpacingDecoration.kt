package com.veldedex.coppelapp.carousel.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType

/**
 * Leaves [spacingDp] dp around each item: on every side in a grid, below each item in a list.
 */
class SpacingDecoration(
    private val spacingDp: Int,
    private val viewType: CarouselViewType
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val spacing = (spacingDp * parent.resources.displayMetrics.density).toInt()
        when (viewType) {
            CarouselViewType.GRID -> outRect.set(spacing, spacing, spacing, spacing)
            CarouselViewType.LIST -> outRect.bottom = spacing
        }
    }
}
