/*
 * Adds fixed spacing around each affiliate item: 8 below and 16 on each side, with nothing on top.
 * The values are raw pixels, not dp, so the visible gap changes with screen density.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AffiliateDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = 8
        outRect.left = 16
        outRect.right = 16
    }
}
