package com.veldedex.carouselview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

/**
 * Linear layout manager for carousel-like scaling effect on items.
 * It's able to scale items from start to the end of the recycler view.
 */
class CarouselLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    var scaleItems: Boolean = false
    var centerAligned: Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero scroll applies the scaling to freshly laid-out children without moving them.
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrollBy = super.scrollHorizontallyBy(dx, recycler, state)
        if (scaleItems) {
            val maxScale = 1f
            val d0 = 0f

            (0 until childCount).forEach { childPosition ->
                val child = getChildAt(childPosition)!!
                val childWidth = child.right - child.left
                val childMidpoint = child.left + childWidth / 2f
                // When not centre-aligned, the reference midpoint is half the child's own width
                // instead of half the view's width.
                val carouselMidpoint = (if (centerAligned) width else childWidth).toFloat() / 2
                val smallerScaleValue = .85f
                // distance from the midpoint at which items reach the smallest scale
                val d1 = .75f * carouselMidpoint
                val d = Math.min(d1, abs(carouselMidpoint - childMidpoint))
                // Scale falls linearly from 1 at the midpoint to 0.85 at d1 and beyond. With width
                // 1000, midpoint is 500 and d1 is 375; a child centred at 312.5 gets d 187.5 and
                // scale 0.925.
                val scale = -(maxScale - smallerScaleValue) * (d - d0) / (d1 - d0) + maxScale

                child.scaleX = scale
                child.scaleY = scale
            }
        }

        return scrollBy
    }
}
