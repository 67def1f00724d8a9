package com.veldedex.coppelapp.veldedex_pay.presentation.questions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Clase que se encarga de hacer los ajustes al recycler.
 */
class QuestionDecorator : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect){
            // A 3 px gap above every item, including the first; other sides stay 0.
            top = 3
        }
    }
}
