/*
 * Restarts a Lottie star animation 1.5 seconds after each end of the animation this listener is
 * attached to, by posting the replay to the given Handler; start, cancel and repeat events do
 * nothing.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import android.animation.Animator
import android.os.Handler

import com.airbnb.lottie.LottieAnimationView

class RateDialogAnimatorListener(
    private val handler: Handler,
    private val rateStarsAnimLottie: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // 1500 is in milliseconds, so the replay starts 1.5 seconds after the end.
        handler.postDelayed({
            rateStarsAnimLottie.playAnimation()
        }, 1500)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
