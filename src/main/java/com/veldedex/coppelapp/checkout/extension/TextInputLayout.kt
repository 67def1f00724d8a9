/*
 * Two TextInputLayout helpers for incomplete forms. One restyles the field's error state in blue
 * and shows the incomplete-input message. The other focuses the field and asks for the soft
 * keyboard.
 */
package com.veldedex.coppelapp.checkout.extension

import android.content.Context
import android.content.res.ColorStateList
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.veldedex.coppelapp.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Every error-related color is set to colorBlue, so the error state shows in blue instead of the
 * theme's error color.
 */
fun TextInputLayout.customizeSetInputWarning() {
    boxStrokeColor = ContextCompat.getColor(context, R.color.colorBlue)
    hintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlue))
    setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlue)))
    setBoxStrokeErrorColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlue)))
    defaultHintTextColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlue))
    setErrorIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlue)))
    // Removes the error icon, so only the blue text and stroke show.
    errorIconDrawable = null
    isErrorEnabled = true
    error = context.getString(R.string.warning_incomplete_input)
}

fun TextInputLayout.setFocusOnLastEmptyInput() {
    // Show soft keyboard
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is not a forced request, so the system may still keep the keyboard hidden.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
