package com.veldedex.coppelapp.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

/**
 * The app's Button for layouts; its font comes from the layout's fontFamily (the app's
 * fonts are registered by FontsOverride).
 */
open class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
