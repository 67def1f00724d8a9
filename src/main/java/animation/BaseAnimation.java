/*
 * Subclasses supply the animator through createAnimator, which the constructor calls once, right
 * after storing the listener. duration records a length, pushes it to that same animator and
 * returns this, so calls can be chained.
 */
package animation;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import controller.ValueController;

/**
 * An indicator animation: builds its animator, runs it for a duration and reports each value to
 * the listener.
 */
public abstract class BaseAnimation<T extends Animator> {

    public static final int DEFAULT_ANIMATION_TIME = 350;

    /**
     * This default reaches the animator only when duration is called. Until then the animator
     * keeps whatever duration createAnimator gave it.
     */
    protected long animationDuration = DEFAULT_ANIMATION_TIME;

    @Nullable
    protected ValueController.UpdateListener listener;

    @NonNull
    protected T animator;

    public BaseAnimation(@Nullable ValueController.UpdateListener listener) {
        this.listener = listener;
        animator = createAnimator();
    }

    @NonNull
    public abstract T createAnimator();

    public abstract BaseAnimation setProgress(float progress);

    public BaseAnimation duration(long duration) {
        animationDuration = duration;
        animator.setDuration(animationDuration);
        return this;
    }
}
