/*
 * A NestedScrollView that, for any child with a RecyclerView somewhere in its subtree, measures
 * that child under an AT_MOST height equal to its vertical margins; other children use the default
 * measurement.
 */
package com.veldedex.coppelapp.category.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class SmartNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Depth-first search that returns the first RecyclerView found, including the view itself, or
     * null for a null view or a subtree without one.
     */
    private fun findNestedRecyclerView(view: View?): RecyclerView? {
        if (view is RecyclerView) {
            return view
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = findNestedRecyclerView(view.getChildAt(i))
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        val recyclerView = findNestedRecyclerView(child)
        if (recyclerView != null) {
            // The height cap is just the sum of vertical margins, e.g. top 8 and bottom 12 give
            // AT_MOST 20 px; widthUsed and heightUsed are not subtracted.
            val lp = child?.layoutParams as MarginLayoutParams
            val heightSpec = MeasureSpec.makeMeasureSpec(
                lp.topMargin + lp.bottomMargin, MeasureSpec.AT_MOST
            )
            child.measure(
                parentWidthMeasureSpec, heightSpec
            )
        } else {
            super.measureChildWithMargins(
                child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed
            )
        }
    }
}
