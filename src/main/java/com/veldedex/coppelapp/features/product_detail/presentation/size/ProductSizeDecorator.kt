/*
 * Puts a 12-pixel right gap after every RecyclerView item to space the size chips; the value is in
 * raw pixels, not dp.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.size

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProductSizeDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.apply {
            right = 12
        }
    }
}
