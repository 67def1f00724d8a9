/*
 * Builds the swipe-up call to action pinned to the bottom of a story: a container sized to full
 * width and content height, plus four vertical LinearLayout variants (arrow over text, arrow over
 * button, arrow over scaled button, and a lone image button). Before use, swipeActionLayer,
 * onUserActionClick and swipeActionView must be set. layoutSwipeActionView then calls
 * bindSafeFrame on the chosen variant, which adds, colors and spaces its children by fractions of
 * the safe frame and starts looping animations. Touches on those children pass through a
 * GestureDetector, which reports "Click" or "SwipeUp" through onUserActionClick.
 * clearSwipeActionView removes the children so the variant can be bound again.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import frame.SafeFrame
import frame.SafeFrameContent
import app.color.SwipeActionLayer
import app.ui.applyTextStyle
import theme.StorylyTheme
import com.fentavio.storyly.data.StorylyLayerItem
import com.veldedex.coppelapp.R

/**
 * Wrapper view for the swipe action views.
 */
internal class SwipeActionContainer(context: Context, private val storylyTheme: StorylyTheme) :
    SafeFrameContent(context) {

    /**
     * The variant that layoutSwipeActionView binds and clearSwipeActionView empties. It must be
     * assigned before either is called, or the lateinit access throws.
     */
    internal lateinit var swipeActionView: BaseSwipeActionView
    /**
     * Supplies the text, fill colors, stroke colors and bold/italic flags to every variant. It is
     * read during bindSafeFrame and whenever a background drawable is built, so it must be set
     * before binding.
     */
    lateinit var swipeActionLayer: SwipeActionLayer
    /**
     * Invoked from the gesture listener with the container's storylyLayerItem and either "SwipeUp"
     * or "Click". It must be set before the first touch reaches a bound child.
     */
    internal lateinit var onUserActionClick: (
        storylyLayerItem: StorylyLayerItem, storylyActionClickType: String
    ) -> Unit

    /**
     * Binds the variant first, so its children and animations exist, and then gives this container
     * full parent width, content height and bottom gravity. FrameLayout.LayoutParams is used, so
     * the parent is expected to be a FrameLayout.
     */
    override fun layoutSwipeActionView(safeFrame: SafeFrame) {
        swipeActionView.bindSafeFrame(safeFrame)
        val safeFrameLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }

        this.layoutParams = safeFrameLayoutParams
    }

    /**
     * Each variant adds its lazily created children in bindSafeFrame, and adding a view that
     * already has a parent throws. This must therefore run before the same variant is bound again.
     */
    override fun clearSwipeActionView() {
        swipeActionView.removeAllViews()
    }

    /**
     * Shared base of all variants. Subclasses override bindSafeFrame and call setOnTouchListener
     * on each child that should react to taps and swipes.
     */
    internal abstract inner class BaseSwipeActionView(context: Context) : LinearLayout(context) {

        /**
         * The default adds nothing, so a subclass that does not override it shows no children.
         */
        internal open fun bindSafeFrame(safeFrame: SafeFrame) {}

        init {
            // The layout itself takes no clicks; input is handled only by the listeners attached
            // to its children.
            isClickable = false
            orientation = VERTICAL
        }

        /**
         * Every call creates a new SwipeTouchListener with its own GestureDetector, so gestures on
         * different children are tracked separately.
         */
        fun setOnTouchListener(view: View) {
            view.setOnTouchListener(SwipeTouchListener())
        }

        inner class SwipeTouchListener :
            View.OnTouchListener {
            /**
             * The detector turns the raw event stream into fling and confirmed-tap callbacks on
             * SwipeGestureListener.
             */
            private val gestureDetector = GestureDetector(context, SwipeGestureListener())

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, motionEvent: MotionEvent): Boolean {
                // Returning true consumes every event, including ACTION_DOWN, so the detector
                // receives the whole gesture. The child's own click handling never runs, and taps
                // are reported only through onSingleTapConfirmed.
                gestureDetector.onTouchEvent(motionEvent)
                return true
            }

            inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

                // Reports a swipe up for an upward, mostly vertical fling
                override fun onFling(
                    startEvent: MotionEvent,
                    endEvent: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Screen y grows downward, so an upward swipe gives a negative deltaY.
                    val deltaY = endEvent.y - startEvent.getY()
                    val deltaX = endEvent.x - startEvent.getX()

                    // Example: a start of (100, 500) and an end of (110, 420) give deltaX 10 and
                    // deltaY -80. The motion is mostly vertical, longer than 30 px and upward, so
                    // a swipe up is reported. A 20 px upward flick or a mostly sideways fling
                    // reports nothing but still returns true.
                    if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 30f && deltaY < 0) {
                        onUserActionClick(
                            storylyLayerItem, "SwipeUp"
                        )
                    }
                    return true
                }

                /**
                 * Fires only once the detector has ruled out a double tap, so the "Click" report
                 * trails the tap by the double-tap timeout.
                 */
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    onUserActionClick(storylyLayerItem, "Click")
                    return super.onSingleTapConfirmed(e)
                }
            }
        }


    }

    /**
     * Arrow image above a single line of text, both moving in endless loops, with no button
     * background.
     */
    internal inner class SwipeUpActionView : BaseSwipeActionView(context) {

        /**
         * Fractions of the safe frame: the width sets both side margins of the text, and the
         * height sets its top and bottom margins.
         */
        private val startMarginRatio = .05f
        private val topMarginRatio = .01f
        private val bottomMarginRatio = .025f


        /**
         * Created once per instance and reused on every bind; bindSafeFrame applies its tint.
         */
        private val imageView: ImageView by lazy {
            ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.swipe_up_arrow)
            }
        }

        /**
         * Single line, ellipsized at the end, with no font padding and a transparent background.
         * The size is a pixel dimension applied in px, so it is not converted again as sp.
         */
        private val actionText: TextView by lazy {
            TextView(context).apply {
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                isAllCaps = false
                maxLines = 1
                minLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.swipe_action_text_size)
                )
            }
        }

        /**
         * A getter, so each read builds a new animation. The vertical delta spans 20 px and
         * reverses every 850 ms forever, and fillAfter keeps the last frame applied.
         */
        private val actionButtonAnimation: Animation
            get() {
                return TranslateAnimation(actionText.x, actionText.x, actionText.y, actionText.y + 20).apply {
                    fillAfter = true
                    duration = 850
                    repeatMode = Animation.REVERSE
                    repeatCount = TranslateAnimation.INFINITE
                }
            }

        /**
         * Also rebuilt on every read. AnimationSet(false) lets each child keep its own
         * interpolator. The set holds a 40 px vertical translation and a scale about the center (x
         * 1.0 to 1.1, y 1.0 to 0.8), each repeating forever. The 850 ms duration and reverse mode
         * are configured on the set.
         */
        private val arrowImageViewAnimation: AnimationSet
            get() {
                val animationSet = AnimationSet(false).apply {
                    fillAfter = true
                    duration = 850
                    repeatMode = Animation.REVERSE
                }
                val startAnimation =
                    TranslateAnimation(imageView.x, imageView.x, imageView.y, imageView.y + 40).apply {
                        repeatCount = TranslateAnimation.INFINITE
                    }

                val scaleAnimation =
                    ScaleAnimation(
                        1.0f, 1.1f, 1.0f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        repeatCount = TranslateAnimation.INFINITE
                    }

                animationSet.addAnimation(startAnimation)
                animationSet.addAnimation(scaleAnimation)

                return animationSet
            }

        /**
         * Tints the arrow with endColor and colors the text with startColor, then attaches gesture
         * listeners to both. It adds both views centered, applies the margins, measures, and
         * starts the loops. Call it only once for each set of attached children.
         */
        override fun bindSafeFrame(safeFrame: SafeFrame) {
            imageView.setColorFilter(swipeActionLayer.endColor.color)
            setOnTouchListener(imageView)

            actionText.text = swipeActionLayer.text
            actionText.typeface = storylyTheme.typeface
            actionText.applyTextStyle(swipeActionLayer.isBold, swipeActionLayer.isItalic)
            // The text uses startColor while the arrow uses endColor, so the two can differ.
            actionText.setTextColor(swipeActionLayer.startColor.color)
            setOnTouchListener(actionText)

            val imageViewLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.swipe_up_arrow_height).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(imageView, imageViewLayoutParams)

            val textViewLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(actionText, textViewLayoutParams)

            // Example for a 1080×1920 safe frame: side margins are 54 px, the top margin is 19 px
            // (19.2 truncated) and the bottom margin is 48 px.
            val restrictedHorizontalMargin = (safeFrame.width() * startMarginRatio).toInt()
            val restrictedTopMargin = (safeFrame.height() * topMarginRatio).toInt()
            val restrictedBottomMargin = (safeFrame.height() * bottomMarginRatio).toInt()

            // After addView, the text's params are the LinearLayout params built above, so the
            // cast succeeds and the margins are added to them.
            actionText.layoutParams = (actionText.layoutParams as? LayoutParams)?.apply {
                setMargins(
                    restrictedHorizontalMargin,
                    restrictedTopMargin,
                    restrictedHorizontalMargin,
                    restrictedBottomMargin
                )

            }

            // Measures the bound variant with a zero-size UNSPECIFIED spec in both directions, so
            // measured sizes exist before any layout pass.
            swipeActionView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

            // Started after the children are added. The getters read the views' current x and y at
            // this moment to build their translations.
            imageView.startAnimation(arrowImageViewAnimation)
            actionText.startAnimation(actionButtonAnimation)

        }
    }

    /**
     * Arrow above a pill-shaped button. When animate is true the button first rises into place;
     * otherwise the button shows at once and only the arrow fades in before the loops start.
     */
    internal inner class ButtonSwipeActionView(
        private val animate: Boolean = true
    ) : BaseSwipeActionView(context) {

        // Setting the size fields
        private val horizontalMarginRatio = .05f
        /**
         * Height fractions: topMarginRatio sets the top margins of both the arrow and the button
         * and also the starting offset of the arrow's entry move. horizontalMarginRatio sets the
         * button's side margins from the width.
         */
        private val topMarginRatio = .01f
        private val bottomMarginRatio = .015f

        /**
         * Created once per instance. bindSafeFrame tints it with endColor, and the timelines
         * animate its translation, alpha and scale.
         */
        val imageView: ImageView by lazy {
            ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.button_swipe_arrow)
            }
        }

        /**
         * One line with an end ellipsis. Elevation 0 on Lollipop and later removes any shadow, so
         * only the drawable background shows.
         */
        private val actionButton: AppCompatButton by lazy {
            AppCompatButton(context).apply {
                isAllCaps = false
                isSingleLine = true
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.swipe_action_text_size)
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.elevation = 0f
                }
            }
        }

        /**
         * Final look: a mutated copy of the shape resource, filled with endColor and outlined with
         * a 4 px endStroke color. mutate keeps these color changes from reaching other drawables
         * loaded from the same resource. A null result or a non-gradient resource fails the cast
         * and throws.
         */
        private fun getEndDrawable(): Drawable {
            val shapeDrawable =
                ContextCompat.getDrawable(context, R.drawable.swipe_action_button_background)?.mutate() as GradientDrawable
            shapeDrawable.setColor(swipeActionLayer.endColor.color)
            shapeDrawable.setStroke(4, swipeActionLayer.endStroke().color)
            return shapeDrawable
        }

        /**
         * Initial look: the same shape filled with startColor at alpha 50 of 255, so it is mostly
         * transparent, with a 4 px startStroke outline.
         */
        private fun getStartDrawable(): Drawable {
            val shapeDrawable =
                ContextCompat.getDrawable(context, R.drawable.swipe_action_button_background)?.mutate() as GradientDrawable
            shapeDrawable.setColor(swipeActionLayer.startColor.color)
            shapeDrawable.alpha = 50
            shapeDrawable.setStroke(4, swipeActionLayer.startStroke().color)
            return shapeDrawable
        }

        /**
         * Tints and wires both children, pads the button and adds the views, then runs one of two
         * AnimatorSet timelines. The text starts in endColor and fades to startColor while the
         * background crossfades from the start fill to the end fill, so text and fill trade
         * colors.
         */
        override fun bindSafeFrame(safeFrame: SafeFrame) {
            imageView.setColorFilter(swipeActionLayer.endColor.color)
            setOnTouchListener(imageView)
            actionButton.text = swipeActionLayer.text

            actionButton.typeface = storylyTheme.typeface
            actionButton.applyTextStyle(swipeActionLayer.isBold, swipeActionLayer.isItalic)

            setOnTouchListener(actionButton)

            actionButton.setTextColor(swipeActionLayer.endColor.color)

            // Integer division runs before the float multiply. A measuredHeight of 0 gives 0, so
            // the padding resource wins below; a measuredHeight of 101 gives 50, then 10000f.
            val safeFrameActionButtonBorderRadius =
                measuredHeight / 2 * 200f

            // This start background shows until a timeline replaces it with a TransitionDrawable
            // whose first layer is an equal start drawable.
            actionButton.background = getStartDrawable()

            // Horizontal padding is the larger of the resource value and the radius value above;
            // vertical padding comes straight from resources.
            actionButton.setPadding(
                Math.max(
                    context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_left),
                    safeFrameActionButtonBorderRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_top),
                Math.max(
                    context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_right),
                    safeFrameActionButtonBorderRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_bottom)
            )


            val imageViewLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.button_swipe_arrow_height).toInt()
            ).apply {
                // Example with a 1920 px tall safe frame: the arrow and the button each get a 19
                // px top margin and the button a 28 px bottom margin. On a 1080 px width, the
                // button's side margins are 54 px.
                topMargin = (safeFrame.height() * topMarginRatio).toInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(imageView, imageViewLayoutParams)

            val actionButtonLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                leftMargin = (safeFrame.width() * horizontalMarginRatio).toInt()
                rightMargin = (safeFrame.width() * horizontalMarginRatio).toInt()
                topMargin = (safeFrame.height() * topMarginRatio).toInt()
                bottomMargin = (safeFrame.height() * bottomMarginRatio).toInt()
            }

            addView(actionButton, actionButtonLayoutParams)

            // Both views start GONE and become visible when the rise begins, so they do not sit at
            // rest before sliding up.
            if (animate) {
                actionButton.setVisibility(View.GONE)
                imageView.setVisibility(View.GONE)

                // Slides the button up from 200 px below its place over 800 ms, after a 300 ms
                // delay, slowing as it arrives.
                val animatorActionButton =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 200f, 0f).apply {
                        duration = 800
                        startDelay = 300
                        interpolator = DecelerateInterpolator()
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animator: Animator?) {
                                actionButton.setVisibility(View.VISIBLE)
                                imageView.setVisibility(View.VISIBLE)
                            }
                        })
                    }

                // Bobs the button 12.5 px up and back every 600 ms forever. Its 600 ms delay
                // counts from when its group in the set starts.
                val animatorActionButtonIdle =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f).apply {
                        startDelay = 600
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // Two-layer crossfade from the start drawable to the end drawable, triggered from
                // the arrow entry listener.
                val transitionDrawable = TransitionDrawable(
                    arrayOf(
                        getStartDrawable(),
                        getEndDrawable()
                    )
                )
                actionButton.background = transitionDrawable

                // Color ints need ArgbEvaluator. A plain int evaluator would step through the
                // packed value numerically and produce unrelated colors in between.
                val animatorColorFadeIn =
                    ObjectAnimator.ofInt(
                        actionButton,
                        "textColor",
                        swipeActionLayer.endColor.color,
                        swipeActionLayer.startColor.color
                    ).apply {
                        setEvaluator(ArgbEvaluator())
                        startDelay = 600
                        duration = 600
                    }

                // Reads the container's safeFrame property rather than the parameter. Example: a
                // height of 1920 gives 19.2, so the arrow moves from 19.2 px down to 5 px up over
                // 600 ms after a 600 ms delay. Its start also launches the 600 ms background
                // crossfade.
                val arrowAnimationStartAttributes =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        this@SwipeActionContainer.safeFrame.height() * topMarginRatio,
                        -5f
                    ).apply {
                        duration = 600
                        startDelay = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                transitionDrawable.startTransition(600)
                            }
                        })
                    }

                // Fades the arrow in over the same window as its entry move.
                val animatorArrowTextFadeIn =
                    ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).apply {
                        startDelay = 600
                        duration = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                actionButton.setVisibility(View.VISIBLE)
                                imageView.setVisibility(View.VISIBLE)
                            }
                        })
                    }

                // Loops the arrow between -5 px and 90 percent of the entry offset (17.28 px for a
                // 1920 px frame), reversing forever.
                val animatorArrowTextIdle =
                    ObjectAnimator.ofFloat(
                        imageView, "translationY", -5f,
                        (this@SwipeActionContainer.safeFrame.height() * topMarginRatio * 0.9).toFloat()
                    ).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // Squashes the arrow to 70 percent height while the next animator widens it to 115
                // percent. Both reverse forever in step with the bob.
                val animatorScaleY =
                    ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.7f).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }


                val animatorScaleX =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.15f).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // Timeline: the rise runs from 300 to 1100 ms. The entry group (arrow move, fade
                // and text color) follows and waits its own 600 ms, running from 1700 to 2300 ms.
                // The idle loops start at 2300 ms, with the button bob delayed to 2900 ms.
                // Infinite children mean the set never ends.
                val set = AnimatorSet()
                set.play(animatorActionButton).before(arrowAnimationStartAttributes)
                set.play(arrowAnimationStartAttributes).with(animatorArrowTextFadeIn)
                    .with(animatorColorFadeIn)
                set.play(animatorArrowTextIdle).after(arrowAnimationStartAttributes)
                    .with(animatorScaleY).with(animatorScaleX).with(animatorActionButtonIdle)
                set.start()
            } else {

                // With no rise, the button is visible at once, and the arrow stays GONE until the
                // fade-in listener shows it.
                imageView.setVisibility(View.GONE)
                val animatorActionButtonIdle =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f).apply {
                        startDelay = 600
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                val transitionDrawable = TransitionDrawable(
                    arrayOf(
                        getStartDrawable(),
                        getEndDrawable()
                    )
                )
                actionButton.background = transitionDrawable

                val animatorColorFadeIn =
                    ObjectAnimator.ofInt(
                        actionButton,
                        "textColor",
                        swipeActionLayer.endColor.color,
                        swipeActionLayer.startColor.color
                    ).apply {
                        setEvaluator(ArgbEvaluator())
                        startDelay = 600
                        duration = 600
                    }

                val arrowAnimationStartAttributes =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        this@SwipeActionContainer.safeFrame.height() * topMarginRatio,
                        -5f
                    ).apply {
                        duration = 600
                        startDelay = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                transitionDrawable.startTransition(600)
                            }
                        })
                    }

                val animatorArrowTextFadeIn =
                    ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).apply {
                        startDelay = 600
                        duration = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                actionButton.setVisibility(View.VISIBLE)
                                imageView.setVisibility(View.VISIBLE)
                            }
                        })
                    }

                val animatorArrowTextIdle =
                    ObjectAnimator.ofFloat(
                        imageView, "translationY", -5f,
                        (this@SwipeActionContainer.safeFrame.height() * topMarginRatio * 0.9).toFloat()
                    ).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                val animatorScaleY =
                    ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.7f).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }


                val animatorScaleX =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.15f).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // Same graph without the rise: the entry group runs from 600 to 1200 ms, the arrow
                // loops start at 1200 ms and the button bob at 1800 ms. The bare play call only
                // registers the node that the next statement also adds.
                val set = AnimatorSet()
                set.play(arrowAnimationStartAttributes)
                set.play(arrowAnimationStartAttributes).with(animatorArrowTextFadeIn)
                    .with(animatorColorFadeIn)
                set.play(animatorArrowTextIdle).after(arrowAnimationStartAttributes)
                    .with(animatorScaleY).with(animatorScaleX).with(animatorActionButtonIdle)
                set.start()
            }
        }
    }

    /**
     * Like ButtonSwipeActionView, except the arrow enters in two steps while widening, then loops
     * alone, and the button bob has no delay of its own.
     */
    internal inner class ButtonScaleSwipeActionView(private val animate: Boolean = true) : BaseSwipeActionView(context) {

        // Setting the size fields
        private val horizontalMarginRatio = .05f
        /**
         * topMarginRatio sets the button's top margin and sizes the arrow's entry offset;
         * innerTopMarginRatio sets only the arrow's top margin. Example for a 1920 px height:
         * button top 24 px, arrow top 8 px (8.64 truncated), button bottom 28 px.
         */
        private val topMarginRatio = .0125f
        private val innerTopMarginRatio = .0045f
        private val bottomMarginRatio = .015f

        /**
         * Created once per instance with its own arrow drawable, then tinted with endColor in
         * bindSafeFrame.
         */
        private val imageView: ImageView by lazy {
            ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.button_scale_swipe_arrow)
            }
        }

        /**
         * Same single-line, shadowless setup as the button in ButtonSwipeActionView.
         */
        private val actionButton: AppCompatButton by lazy {
            AppCompatButton(context).apply {
                isAllCaps = false
                isSingleLine = true
                gravity = Gravity.CENTER
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.swipe_action_text_size)
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.elevation = 0f
                }
            }
        }

        /**
         * Same construction and cast rule as the plain button variant: endColor fill with a 4 px
         * endStroke outline.
         */
        private fun getEndDrawable(): Drawable {
            val shapeDrawable =
                ContextCompat.getDrawable(context, R.drawable.swipe_action_button_background)?.mutate() as GradientDrawable
            shapeDrawable.setColor(swipeActionLayer.endColor.color)
            shapeDrawable.setStroke(4, swipeActionLayer.endStroke().color)
            return shapeDrawable
        }

        /**
         * startColor fill at alpha 50 of 255 with a 4 px startStroke outline; also the first layer
         * of each crossfade below.
         */
        private fun getStartDrawable(): Drawable {
            val shapeDrawable =
                ContextCompat.getDrawable(context, R.drawable.swipe_action_button_background)?.mutate() as GradientDrawable
            shapeDrawable.setColor(swipeActionLayer.startColor.color)
            shapeDrawable.alpha = 50
            shapeDrawable.setStroke(4, swipeActionLayer.startStroke().color)
            return shapeDrawable
        }

        /**
         * Binds like ButtonSwipeActionView, using the arrow's own inner top margin, then runs a
         * timeline in which the arrow moves up, drops back down while widening, and then loops.
         */
        override fun bindSafeFrame(safeFrame: SafeFrame) {
            imageView.setColorFilter(swipeActionLayer.endColor.color)
            setOnTouchListener(imageView)
            actionButton.text = swipeActionLayer.text

            actionButton.typeface = storylyTheme.typeface
            actionButton.applyTextStyle(swipeActionLayer.isBold, swipeActionLayer.isItalic)

            setOnTouchListener(actionButton)


            actionButton.setTextColor(swipeActionLayer.endColor.color)

            // Same integer-then-float derivation as in ButtonSwipeActionView, feeding the same max
            // rule for horizontal padding.
            val safeFrameActionButtonBorderRadius =
                measuredHeight / 2 * 200f

            actionButton.background = getStartDrawable()

            actionButton.setPadding(
                Math.max(
                    context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_left),
                    safeFrameActionButtonBorderRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_top),
                Math.max(
                    context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_right),
                    safeFrameActionButtonBorderRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_bottom)
            )


            val imageViewLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.button_scale_swipe_arrow_height).toInt()
            ).apply {
                topMargin = (safeFrame.height() * innerTopMarginRatio).toInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(imageView, imageViewLayoutParams)

            val actionButtonLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                leftMargin = (safeFrame.width() * horizontalMarginRatio).toInt()
                rightMargin = (safeFrame.width() * horizontalMarginRatio).toInt()
                topMargin = (safeFrame.height() * topMarginRatio).toInt()
                bottomMargin = (safeFrame.height() * bottomMarginRatio).toInt()
            }

            addView(actionButton, actionButtonLayoutParams)

            // Here the rise listener reveals only the button. The arrow stays GONE until the
            // second arrow step starts.
            if (animate) {
                actionButton.setVisibility(View.GONE)
                imageView.setVisibility(View.GONE)

                // Slides the button up from 200 px below over 800 ms after 300 ms, slowing as it
                // arrives.
                val animatorActionButton =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 200f, 0f).apply {
                        duration = 800
                        startDelay = 300
                        interpolator = DecelerateInterpolator()
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animator: Animator?) {
                                actionButton.setVisibility(View.VISIBLE)
                            }
                        })
                    }

                // With no startDelay, this bob begins the moment its group starts.
                val animatorActionButtonIdle =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                val transitionDrawable = TransitionDrawable(
                    arrayOf(
                        getStartDrawable(),
                        getEndDrawable()
                    )
                )
                actionButton.background = transitionDrawable

                val animatorColorFadeIn =
                    ObjectAnimator.ofInt(
                        actionButton,
                        "textColor",
                        swipeActionLayer.endColor.color,
                        swipeActionLayer.startColor.color
                    ).apply {
                        setEvaluator(ArgbEvaluator())
                        startDelay = 600
                        duration = 600
                    }

                // First arrow step. Example: a height of 1920 gives 24 px, so the arrow moves from
                // 24 px down to 5 px up over 600 ms after a 600 ms delay. Its start launches the
                // background crossfade.
                val arrowAnimationStartAttributes =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        this@SwipeActionContainer.safeFrame.height() * topMarginRatio,
                        -5f
                    ).apply {
                        duration = 600
                        startDelay = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                transitionDrawable.startTransition(600)
                            }
                        })
                    }

                // Second arrow step: it runs right after the first, moves the arrow back down to
                // 70 percent of the entry offset (16.8 px for a 1920 px frame), and shows the
                // arrow when it starts.
                val arrowTextFadeToEndDuration =
                    ObjectAnimator.ofFloat(
                        imageView, "translationY", -5f,
                        (this@SwipeActionContainer.safeFrame.height() * topMarginRatio * 0.7).toFloat()
                    ).apply {
                        duration = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                imageView.setVisibility(View.VISIBLE)
                            }
                        })
                    }

                // Widens the arrow from 40 to 80 percent, timed with the first step and its 600 ms
                // delay.
                val animatorArrowTextFade1 =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 0.4f, 0.8f).apply {
                        startDelay = 600
                        duration = 600
                    }

                // Widens from 80 to 110 percent with no delay, alongside the second step.
                val animatorArrowTextFade2 =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1.1f).apply {
                        duration = 600
                    }

                val animatorArrowTextFade =
                    ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1.0f).apply {
                        startDelay = 600
                        duration = 600
                    }

                // Reverses the second step's path forever, from the lowered offset back to -5 px.
                val arrowTextIdle =
                    ObjectAnimator.ofFloat(
                        imageView, "translationY",
                        (this@SwipeActionContainer.safeFrame.height() * topMarginRatio * 0.7).toFloat(), -5f
                    ).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // Timeline: the rise runs from 300 to 1100 ms, the first step group from 1700 to
                // 2300 ms and the second step from 2300 to 2900 ms. From 2900 ms the button bob
                // and the arrow loop run forever.
                val set = AnimatorSet()
                set.play(animatorActionButton).before(arrowAnimationStartAttributes)
                set.play(arrowAnimationStartAttributes).with(animatorArrowTextFade)
                    .with(animatorColorFadeIn).with(animatorArrowTextFade1)
                set.play(arrowAnimationStartAttributes).before(arrowTextFadeToEndDuration)
                set.play(arrowTextFadeToEndDuration).with(animatorArrowTextFade2)
                set.play(animatorActionButtonIdle).after(arrowTextFadeToEndDuration)
                    .with(arrowTextIdle)
                set.start()
            } else {

                // The button is visible at once; the arrow stays GONE until the second step starts
                // at 1200 ms.
                imageView.setVisibility(View.GONE)
                val animatorActionButtonIdle =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                val transitionDrawable = TransitionDrawable(
                    arrayOf(
                        getStartDrawable(),
                        getEndDrawable()
                    )
                )
                actionButton.background = transitionDrawable

                val animatorColorFadeIn =
                    ObjectAnimator.ofInt(
                        actionButton,
                        "textColor",
                        swipeActionLayer.endColor.color,
                        swipeActionLayer.startColor.color
                    ).apply {
                        setEvaluator(ArgbEvaluator())
                        startDelay = 600
                        duration = 600
                    }

                val arrowAnimationStartAttributes =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        this@SwipeActionContainer.safeFrame.height() * topMarginRatio,
                        -5f
                    ).apply {
                        duration = 600
                        startDelay = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                transitionDrawable.startTransition(600)
                            }
                        })
                    }

                val arrowTextFadeToEndDuration =
                    ObjectAnimator.ofFloat(
                        imageView, "translationY", -5f,
                        (this@SwipeActionContainer.safeFrame.height() * topMarginRatio * 0.7).toFloat()
                    ).apply {
                        duration = 600
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animation: Animator?) {
                                imageView.setVisibility(View.VISIBLE)
                            }
                        })
                    }

                val animatorArrowTextFade1 =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 0.4f, 0.8f).apply {
                        startDelay = 600
                        duration = 600
                    }

                val animatorArrowTextFade2 =
                    ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1.1f).apply {
                        duration = 600
                    }

                val animatorArrowTextFade =
                    ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1.2f).apply {
                        startDelay = 600
                        duration = 600
                    }

                val arrowTextIdle =
                    ObjectAnimator.ofFloat(
                        imageView, "translationY",
                        (this@SwipeActionContainer.safeFrame.height() * topMarginRatio * 0.7).toFloat(), -5f
                    ).apply {
                        duration = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // Timeline without the rise: the first step runs from 600 to 1200 ms, the second
                // from 1200 to 1800 ms, and the loops run from 1800 ms.
                val set = AnimatorSet()
                set.play(arrowAnimationStartAttributes).with(animatorArrowTextFade)
                    .with(animatorColorFadeIn).with(animatorArrowTextFade1)
                set.play(arrowAnimationStartAttributes).before(arrowTextFadeToEndDuration)
                set.play(arrowTextFadeToEndDuration).with(animatorArrowTextFade2)
                set.play(animatorActionButtonIdle).after(arrowTextFadeToEndDuration)
                    .with(arrowTextIdle)
                set.start()
            }
        }
    }

    /**
     * Round image button holding a tinted icon. With animate it slides up while its background
     * crossfades, then bobs; otherwise startIdleAnimation runs the same look without the slide.
     */
    internal inner class ImageButtonSwipeActionView(private val animate: Boolean = true) : BaseSwipeActionView(context) {

        /**
         * Fractions of the safe frame height for the button's margins; a 1920 px height gives 28
         * px for each.
         */
        private val topMarginRatio = .015f
        private val bottomMarginRatio = .015f

        /**
         * Created once per instance; elevation 0 on Lollipop and later removes any shadow under
         * the background.
         */
        val imageButton: ImageButton by lazy {
            ImageButton(context).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    elevation = 0f
                }
            }
        }

        /**
         * A 600 ms crossfade from the first layer to the second. It is started from the rise
         * listener or from the delayed post in startIdleAnimation.
         */
        private fun runTransition(transitionDrawable: TransitionDrawable) {
            transitionDrawable.startTransition(600)
        }

        /**
         * Final look from the image-button background resource: endColor fill with a 4 px
         * endStroke outline. A null result or a non-gradient resource fails the cast.
         */
        private fun getEndDrawable(): Drawable {
            val shapeDrawable =
                ContextCompat.getDrawable(context, R.drawable.swipe_action_image_button_background)?.mutate() as GradientDrawable
            shapeDrawable.setColor(swipeActionLayer.endColor.color)
            shapeDrawable.setStroke(4, swipeActionLayer.endStroke().color)
            return shapeDrawable
        }

        /**
         * Initial look: startColor fill at alpha 50 of 255 with a 4 px startStroke outline.
         */
        private fun getStartDrawable(): Drawable {
            val shapeDrawable =
                ContextCompat.getDrawable(context, R.drawable.swipe_action_image_button_background)?.mutate() as GradientDrawable
            shapeDrawable.setColor(swipeActionLayer.startColor.color)
            shapeDrawable.alpha = 50
            shapeDrawable.setStroke(4, swipeActionLayer.startStroke().color)
            return shapeDrawable
        }

        override fun bindSafeFrame(safeFrame: SafeFrame) {
            val drawable = ContextCompat.getDrawable(imageButton.context, R.drawable.swipe_action_image_button_icon)

            // Change image's color
            val newDrawable =
                drawable?.apply {
                    // SRC_IN keeps the icon's own shape and alpha and replaces its color with
                    // endColor.
                    colorFilter =
                        PorterDuffColorFilter(swipeActionLayer.endColor.color, PorterDuff.Mode.SRC_IN)
                }

            // Apply changes to your image
            imageButton.setImageDrawable(newDrawable)

            setOnTouchListener(imageButton)

            // Same integer-then-float derivation as in the button variants; the value only raises
            // the side padding below.
            val safeFrameActionButtonBorderRadius =
                measuredHeight / 2 * 200f


            imageButton.background = getStartDrawable()

            // The left padding dimension is used on all four sides, and the left and right sides
            // are raised to the radius value when it is larger.
            imageButton.setPadding(
                Math.max(
                    context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_left),
                    safeFrameActionButtonBorderRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_left),
                Math.max(
                    context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_left),
                    safeFrameActionButtonBorderRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.swipe_action_button_padding_left)
            )

            val imageViewLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = (safeFrame.height() * topMarginRatio).toInt()
                bottomMargin = (safeFrame.height() * bottomMarginRatio).toInt()
            }

            addView(imageButton, imageViewLayoutParams)

            if (animate) {
                // Kept GONE until the rise starts, then revealed by the rise listener.
                imageButton.setVisibility(View.GONE)

                val transitionDrawable = TransitionDrawable(
                    arrayOf(
                        getStartDrawable(),
                        getEndDrawable()
                    )
                )
                imageButton.background = transitionDrawable

                // Rises from 200 px below over 800 ms after 300 ms. When it starts, it shows the
                // button and starts the 600 ms crossfade, so the slide and fade overlap.
                val animatorActionButton =
                    ObjectAnimator.ofFloat(imageButton, "translationY", 200f, 0f).apply {
                        duration = 800
                        startDelay = 300
                        interpolator = DecelerateInterpolator()
                        addListener(object : EmptyAnimatorListener() {
                            override fun onAnimationStart(animator: Animator?) {
                                imageButton.setVisibility(View.VISIBLE)
                                runTransition(transitionDrawable)
                            }
                        })
                    }

                // Bobs 15 px up and back every 600 ms forever, starting 600 ms after its group
                // begins.
                val animatorIddleState =
                    ObjectAnimator.ofFloat(imageButton, "translationY", 0f, -15f).apply {
                        duration = 600
                        startDelay = 600
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }

                // ObjectAnimator calls setColorFilter(int) on the ImageButton with each
                // interpolated ARGB value, going from endColor to startColor over 600 ms.
                val animatorColorFadeIn =
                    ObjectAnimator.ofInt(
                        imageButton,
                        "colorFilter",
                        swipeActionLayer.endColor.color,
                        swipeActionLayer.startColor.color
                    ).apply {
                        setEvaluator(ArgbEvaluator())
                        duration = 600
                    }

                // Timeline: the rise runs from 300 to 1100 ms, with the crossfade from 300 to 900
                // ms. The color fade runs from 1100 to 1700 ms and the bob from 1700 ms on.
                val set = AnimatorSet()
                set.play(animatorActionButton).before(animatorIddleState)
                set.play(animatorIddleState).with(animatorColorFadeIn)
                set.start()
            } else {
                // Without the entry, the button stays visible and only the idle sequence runs.
                startIdleAnimation()
            }


        }

        /**
         * Replaces the background with a fresh transition, then schedules the crossfade at 600 ms,
         * the color fade from 600 to 1200 ms, and the endless bob from 1200 ms on.
         */
        fun startIdleAnimation() {
            val transitionDrawable = TransitionDrawable(
                arrayOf(
                    getStartDrawable(),
                    getEndDrawable()
                )
            )
            imageButton.background = transitionDrawable

            // Posted to the main looper, so the crossfade starts on the UI thread 600 ms later, in
            // step with the color fade's startDelay.
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                runTransition(transitionDrawable)
            }, 600)
            val animatorIddleState =
                ObjectAnimator.ofFloat(imageButton, "translationY", 0f, -15f).apply {
                    duration = 600
                    startDelay = 1200
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                }

            val animatorColorFadeIn =
                ObjectAnimator.ofInt(
                    imageButton,
                    "colorFilter",
                    swipeActionLayer.endColor.color,
                    swipeActionLayer.startColor.color
                ).apply {
                    setEvaluator(ArgbEvaluator())
                    startDelay = 600
                    duration = 600
                }

            val set = AnimatorSet()
            set.play(animatorIddleState).with(animatorColorFadeIn)
            set.start()

        }
    }

    /**
     * No-op defaults for the other callbacks. onAnimationStart stays abstract, so every listener
     * built above must implement it.
     */
    internal abstract inner class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) = Unit
        override fun onAnimationEnd(animation: Animator?) = Unit
        override fun onAnimationCancel(animation: Animator?) = Unit
    }

}
