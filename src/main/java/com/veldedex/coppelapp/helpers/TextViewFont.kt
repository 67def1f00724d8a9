package com.veldedex.coppelapp.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's TextView for layouts; its font comes from the layout's fontFamily (the app's
 * fonts are registered by FontsOverride).
 */
open class TextViewFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
