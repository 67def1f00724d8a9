package com.veldedex.coppelapp.home.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

/**
 * Action to analyze the visibility of views from the NestedScrollview scroll.
 *
 * The mandatory parameter [view] is the view to be analyzed to be visible or not.
 * The optional parameter [isPrincipalView], the default value is `false`
 * to know if this view will be apply tracker.
 * The function to trigger if the view met the visibility parameters.
 *
 * */
fun NestedScrollView.onViewVisible(
    view: View?,
    isPrincipalView: Boolean = false,
    function: () -> Unit,
) {
    // A null view registers nothing, so function never runs.
    if (view == null) return
    viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            val scrollBounds = Rect()
            val coord = this@onViewVisible
            coord.getHitRect(scrollBounds)
            when {
                // Needs an actual scroll (scrollY > 0) and a visible view. Any partly on-screen
                // part counts as seen.
                coord.scrollY > 0 && coord.bottom > 0 && coord.right > 0
                        && view.getLocalVisibleRect(scrollBounds) && view.isVisible -> {
                    function()
                    // The listener is removed after its first match, so function runs at most once
                    // per call.
                    coord.viewTreeObserver.removeOnScrollChangedListener(this)
                }
                // A principal view fires even before any scroll, as soon as part of it is on
                // screen.
                view.getLocalVisibleRect(scrollBounds) && isPrincipalView -> {
                    function()
                    coord.viewTreeObserver.removeOnScrollChangedListener(this)
                }
            }
        }
    })
}
