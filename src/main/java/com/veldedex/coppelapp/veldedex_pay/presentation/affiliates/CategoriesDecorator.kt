/*
 * Adds 5 raw pixels to the left and right of each category item, so neighbouring items end up 10
 * pixels apart whatever the screen density.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CategoriesDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = 5
        outRect.right = 5
    }
}
