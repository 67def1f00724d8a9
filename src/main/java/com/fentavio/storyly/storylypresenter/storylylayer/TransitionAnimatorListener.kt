package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import com.fentavio.storyly.storylypresenter.storylylayer.SwipeActionContainer.EmptyAnimatorListener
import android.graphics.drawable.TransitionDrawable
import android.view.View

// Shows the image button when the animation starts and runs the drawable transition when it ends.
internal fun SwipeActionContainer.transitionAnimatorListener(
    view: SwipeActionContainer.ImageButtonSwipeActionView,
    drawable: TransitionDrawable
): SwipeActionContainer.EmptyAnimatorListener = object : EmptyAnimatorListener() {
    // The 600 ms drawable transition begins only after the animation has finished.
    override fun onAnimationEnd(animation: Animator?) {
        drawable.startTransition(600)
    }

    // The button is made visible as the animation begins, so it is shown while it animates.
    override fun onAnimationStart(animation: Animator) {
        view.imageButton.visibility = View.VISIBLE
    }
}
