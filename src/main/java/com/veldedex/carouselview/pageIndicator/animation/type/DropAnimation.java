/*
 * Drives a drop-style indicator by animating integer width, height and radius values and writing
 * each new value into one shared DropAnimationValue that is handed to the update listener.
 * setValues rebuilds the AnimatorSet only when one of its five inputs differs from the cached
 * ones. Width runs for the full duration together with the first halves of height and radius, and
 * the reverse halves start once the forward height animation ends. setProgress then scrubs those
 * children by play time instead of running the set.
 */
package com.veldedex.carouselview.pageIndicator.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import controller.ValueController;

import values.DropAnimationValue;

import animation.BaseAnimation;

public class DropAnimation extends BaseAnimation<AnimatorSet> {

    /**
     * One mutable value object is reused for every update, so the listener always receives the
     * same instance holding the latest width, height and radius.
     */
    private DropAnimationValue indicator = new DropAnimationValue();
    /**
     * These are the last inputs accepted by setValues, compared by hasChanged; they start at 0, so
     * a first call with all five values 0 builds no animator.
     */
    private int startWidth;
    private int endWidth;
    private int startHeight;
    private int endHeight;
    private int radius;

    /**
     * Tags which field a child animator writes; inside this class it hides the package-level
     * AnimationType enum.
     */
    private enum AnimationType {Width, Height, Radius}

    public DropAnimation(@NonNull ValueController.UpdateListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    public DropAnimation setDuration(long duration) {
        super.duration(duration);
        return this;
    }

    @Override
    public DropAnimation setProgress(float progress) {
        if (this.animator != null) {
            // Maps progress onto the whole timeline, e.g. animationDuration 300 and progress 0.75
            // give playTime 225.
            long playTime = (long) (animationDuration * progress);

            // Children visited before the first full-length one get playTime as is, and later
            // children get playTime minus their own duration: at playTime 225 a 150 ms child seen
            // after it gets 75, while a 150 ms child seen before it is clamped to 150.
            boolean isReverse = false;
            for (Animator animator : ((AnimatorSet) this.animator).getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long duration = valueAnimator.getDuration();

                // once the first full-length animation has played, the rest run after it
                long currentPlayTime = playTime;
                if (isReverse) {
                    currentPlayTime = playTime - duration;
                }

                // A negative time means this child has not started at the current progress, so it
                // is left untouched.
                if (currentPlayTime < 0) {
                    continue;
                }

                if (currentPlayTime >= duration) {
                    currentPlayTime = duration;
                }

                if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                    valueAnimator.setCurrentPlayTime(currentPlayTime);
                }

                // Only a child whose duration reaches the full animationDuration, here the width
                // animator, switches the offset mode, and it switches once.
                if (!isReverse && duration >= animationDuration) {
                    isReverse = true;
                }
            }
        }
        return this;
    }

    public DropAnimation setValues(
            int startWidth,
            int endWidth,
            int startHeight,
            int endHeight,
            int radius) {

        // Durations are not part of the comparison, so a changed animationDuration alone does not
        // rebuild the children.
        if (hasChanged(startWidth, endWidth, startHeight, endHeight, radius)) {
            animator = createAnimator();
            this.startWidth = startWidth;
            this.endWidth = endWidth;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.radius = radius;

            // Integer truncation, e.g. radius 12 shrinks to 8 and radius 10 to 6.
            int midRadius = (int) (radius / 1.5);
            long duration = animationDuration;
            long halfDuration = duration / 2;

            ValueAnimator widthAnimation = createValueAnimator(startWidth, endWidth, duration, AnimationType.Width);
            ValueAnimator heightForwardAnimation = createValueAnimator(startHeight, endHeight, halfDuration, AnimationType.Height);
            ValueAnimator radiusForwardAnimation = createValueAnimator(radius, midRadius, halfDuration, AnimationType.Radius);
            ValueAnimator heightReverseAnimation = createValueAnimator(endHeight, startHeight, halfDuration, AnimationType.Height);
            ValueAnimator radiusReverseAnimation = createValueAnimator(midRadius, radius, halfDuration, AnimationType.Radius);

            // The forward height, radius and width animators start together; both before() calls
            // attach to the play() node, so both reverse animators start when the forward height
            // animator ends.
            animator.play(heightForwardAnimation)
                    .with(radiusForwardAnimation)
                    .with(widthAnimation)
                    .before(heightReverseAnimation)
                    .before(radiusReverseAnimation);
        }
        return this;
    }

    private ValueAnimator createValueAnimator(int startValue, int endValue, long duration, AnimationType valueType) {
        ValueAnimator animator = ValueAnimator.ofInt(startValue, endValue);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateValue(animation, valueType);
            }
        });
        return animator;
    }

    private boolean hasChanged(int startWidth, int endWidth, int startHeight, int endHeight, int radius) {
        if (this.startWidth != startWidth) return true;
        if (this.endWidth != endWidth) return true;
        if (this.startHeight != startHeight) return true;
        if (this.endHeight != endHeight) return true;

        return this.radius != radius;
    }

    private void updateValue(@NonNull ValueAnimator animator, @NonNull AnimationType valueType) {
        int value = (int) animator.getAnimatedValue();
        switch (valueType) {
            case Width:
                indicator.setWidth(value);
                break;

            case Height:
                indicator.setHeight(value);
                break;

            case Radius:
                indicator.setRadius(value);
                break;
        }

        if (listener != null) {
            listener.onValueUpdated(indicator);
        }
    }
}
