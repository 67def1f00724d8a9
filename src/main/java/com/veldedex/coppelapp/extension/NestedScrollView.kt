/*
 * Runs a callback once, the first time a given view is at least partly on screen when this
 * NestedScrollView scrolls. A null view registers nothing. The listener removes itself after
 * firing, so later scrolls don't call the callback again.
 */
package com.veldedex.coppelapp.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView

fun NestedScrollView.onVisibleItem(view: View?, function: () -> Unit) {
    if (view == null) {
        return
    }

    viewTreeObserver.addOnScrollChangedListener(
            object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    val scrollBounds = Rect()
                    this@onVisibleItem.getHitRect(scrollBounds)
                    // getLocalVisibleRect is true when any part of the view is visible. Whichever
                    // branch matches, the callback runs and the listener is removed.
                    if (
                            this@onVisibleItem.scrollY > 0 && this@onVisibleItem.bottom > 0 &&
                            this@onVisibleItem.right > 0 && view.getLocalVisibleRect(scrollBounds)) {
                        function()
                        viewTreeObserver.removeOnScrollChangedListener(this)
                    } else if (view.getLocalVisibleRect(scrollBounds)) {
                        function()
                        viewTreeObserver.removeOnScrollChangedListener(this)
                    }
                }
            })
}
