/*
 * Switches a button's look and enabled state together. enable and disable take caller-chosen text
 * and tint colors, while enableButton and disableButton use fixed white-on-accent and
 * gray-on-disabled colors. The ImageButton helpers expand or collapse an ExpandableLayout and swap
 * the icon to match. The MaterialButton helpers recolor icon, stroke and text for a secondary
 * style.
 */
@file:JvmName("ButtonUtilsKt")

package com.veldedex.coppelapp.commons

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import android.widget.ImageButton

import androidx.core.content.ContextCompat

import com.veldedex.coppelapp.R
import com.google.android.material.button.MaterialButton

import net.cachapa.expandablelayout.ExpandableLayout

fun Button.disable(context: Context, textColorRes: Int, backgroundColorRes: Int) {
    setTextColor(ContextCompat.getColor(context, textColorRes))
    // The color goes through backgroundTintList, so it tints the existing background drawable
    // instead of replacing it; the other helpers do the same.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorRes))
    isEnabled = false
}

fun Button.enable(context: Context, textColorRes: Int, backgroundColorRes: Int) {
    setTextColor(ContextCompat.getColor(context, textColorRes))
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorRes))
    isEnabled = true
}

fun disableButton(button: Button, context: Context) = button.run {
    setTextColor(ContextCompat.getColor(context, R.color.gray))
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled))
    isEnabled = false
}

fun enableButton(button: Button, context: Context) = button.run {
    setTextColor(ContextCompat.getColor(context, R.color.white))
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
    isEnabled = true
}
/**
 * Shows the remove icon once expanded; setCollapseState below pairs collapse with the add icon.
 */
fun ImageButton.setExpandState(expandable: ExpandableLayout) = run {
    expandable.expand()
        setImageResource(R.drawable.ic_baseline_remove)
}
fun ImageButton.setCollapseState(expandable: ExpandableLayout) = run {
    expandable.collapse()
        setImageResource(R.drawable.ic_baseline_add)
}
/**
 * Only changes colors and leaves isEnabled untouched, so callers must set it separately.
 */
fun MaterialButton.setEnabledSecondaryButton() {
    setIconTintResource(R.color.background_blue)
    setStrokeColorResource(R.color.background_blue)
    setTextColor(ContextCompat.getColor(context, R.color.background_blue))
}
fun MaterialButton.setDisableSecondaryButton() {
    setIconTintResource(R.color.colorGray)
    setStrokeColorResource(R.color.colorGray)
    setTextColor(ContextCompat.getColor(context, R.color.colorGray))
}
