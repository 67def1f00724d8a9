/*
 * Empty start and repeat callbacks leave subclasses to implement only onAnimationEnd.
 */
package app.ui

import android.view.animation.Animation

abstract class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
