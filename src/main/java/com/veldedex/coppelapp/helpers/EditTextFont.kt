package com.veldedex.coppelapp.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's EditText for layouts; its font comes from the layout's fontFamily (the app's
 * fonts are registered by FontsOverride).
 */
open class EditTextFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
