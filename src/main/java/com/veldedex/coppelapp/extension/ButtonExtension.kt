/*
 * Switches buttons between styles. The add-to-cart pair restyles one button between an unavailable
 * look and an add-to-cart look. Both read colors and strings through the application-wide context
 * and also tint the start compound drawable, so each undoes what the other set. The selection
 * helper styles the receiver as selected and a second button as unselected.
 */
package com.veldedex.coppelapp.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.Button

import androidx.core.content.ContextCompat

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R

object ButtonExtension {
    fun Button.setAddToCartDisable() {
        this.setBackgroundColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.view_divider))
        this.text = Application.getInstance().applicationContext.getString(R.string.product_unavailable)
        this.setTextColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.no_available_text))
        // compoundDrawablesRelative[0] is the start drawable, and the safe call skips tinting when
        // the button has none.
        this.compoundDrawablesRelative[0]?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.no_available_text), PorterDuff.Mode.SRC_ATOP)
        // Both flags are cleared so the button neither takes taps nor draws in its enabled state;
        // setAddToCartEnable sets both back to true.
        this.isClickable = false
        this.isEnabled = false
    }

    fun Button.setAddToCartEnable() {
        this.setBackgroundColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.colorAccent))
        this.text = Application.getInstance().applicationContext.getString(R.string.product_add_to_cart)
        this.setTextColor(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.white))
        this.compoundDrawablesRelative[0]?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(Application.getInstance().applicationContext, R.color.white), PorterDuff.Mode.SRC_ATOP)
        this.isClickable = true
        this.isEnabled = true
    }

    /**
     * Only this pair of buttons changes, so calling it on the other button flips which one looks
     * selected.
     */
    fun Button.setChangeSelectState(inchesButton: Button) {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.background_blue_enable)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.white))
        inchesButton.background = ContextCompat.getDrawable(inchesButton.context,
            R.drawable.background_white_disable
        )
        inchesButton.setTextColor(ContextCompat.getColor(inchesButton.context, R.color.AZULVeldedex))
        
    }
}
