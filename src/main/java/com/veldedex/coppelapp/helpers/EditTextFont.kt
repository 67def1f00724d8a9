package com.veldedex.coppelapp.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's EditText for layouts; its font comes from the layout's fontFamily (the app's
 * fonts are registered by FontsOverride). A screen can see the keys (back …) that reach it while
 * the keyboard is up, before the keyboard handles them.
 */
open class EditTextFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Returns true when it consumed the key; false lets the keyboard handle it.
     */
    fun interface KeyImeChange {
        fun onKeyIme(keyCode: Int, event: KeyEvent): Boolean
    }

    private var keyImeChangeListener: KeyImeChange? = null

    fun setKeyImeChangeListener(listener: KeyImeChange) {
        keyImeChangeListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean =
        keyImeChangeListener?.onKeyIme(keyCode, event) ?: super.onKeyPreIme(keyCode, event)
}
