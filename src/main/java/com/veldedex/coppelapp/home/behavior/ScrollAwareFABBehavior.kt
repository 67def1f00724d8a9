/*
 * Hides a floating action button when nested content scrolls down and shows it again when it
 * scrolls up, acting as its CoordinatorLayout behavior. The layout first asks onStartNestedScroll
 * whether to follow a scroll, which accepts a vertical axis (flag value 2) or defers to the base
 * class. Each later onNestedScroll call then reads the consumed vertical distance to choose
 * between hide and show.
 */
package com.veldedex.coppelapp.home.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The behavior that controls the fab visibility
 * while the user scrolls.
 *
 * */
class ScrollAwareFABBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<FloatingActionButton>() {

    /**
     * The method to hide or show the floating button depending
     * of the users scrolls.
     *
     * */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout, child, target,
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed
        )

        // A positive dyConsumed is a downward scroll. The visibility check keeps every scroll step
        // from starting the hide again.
        if (dyConsumed > 0 && child.visibility == View.VISIBLE) {
            child.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                override fun onHidden(floatingActionButon: FloatingActionButton) {
                    super.onHidden(floatingActionButon)
                    // INVISIBLE replaces the GONE that hide leaves by default, because
                    // CoordinatorLayout skips GONE children when dispatching nested scrolls.
                    // Without it, the show branch below would never run.
                    floatingActionButon.visibility = View.INVISIBLE
                }
            })
        } else if (dyConsumed < 0 && child.visibility != View.VISIBLE) {
            child.show()
        }
    }

    /**
     * Custom method to filter the vertical scroll only.
     *
     * */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = ((axes == 2)
            || super.onStartNestedScroll(
        coordinatorLayout, child, directTargetChild, target, axes, type
    ))
}
