/*
 * Builds an animator listener for a swipe-action button that overrides only the start event. Every
 * other animator event keeps EmptyAnimatorListener's handling.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import com.fentavio.storyly.storylypresenter.storylylayer.SwipeActionContainer.EmptyAnimatorListener
import android.view.View

// Shows the button's image as soon as its animation starts.
internal fun SwipeActionContainer.showOnStartListener(
    view: SwipeActionContainer.ButtonSwipeActionView
): SwipeActionContainer.EmptyAnimatorListener = object : EmptyAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        view.imageView.visibility = View.VISIBLE
    }
}
