/*
 * Styles a label as a ribbon from a list of ribbon entries. Each entry in turn sets the text and
 * visibility, the text color and the background tint, so with several entries the last one's
 * values are the ones shown. An empty list, or a blank name on the last entry, hides the label but
 * keeps its space. When getValidColorOrEmpty returns blank, the text color falls back to the error
 * color resource and the background to the ribbon-default resource.
 */
package com.veldedex.coppelapp.extension

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.Ribbons

/**
 * The same, called with the label as argument: setRibbons(textView, ribbons).
 */
@JvmName("setRibbonsOn")
fun setRibbons(textView: TextView, ribbons: ArrayList<Ribbons>) = textView.setRibbons(ribbons)

fun TextView.setRibbons(ribbons: ArrayList<Ribbons>) {
    if (ribbons.isNotEmpty()) {
        for (ribbon in ribbons) {
            if (ribbon.name.isNotBlank()) {
                this.text = ribbon.name
                this.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the label's layout space, so surrounding views
                // don't shift.
                this.visibility = View.INVISIBLE
            }
            val color = ribbon.color.getValidColorOrEmpty()
            if (color.isNotBlank()){
                this.setTextColor(Color.parseColor(color))
            } else {
                // The resource color int is turned into a hex string and parsed back into a color.
                this.setTextColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.error_color))))
            }
            val background = ribbon.background.getValidColorOrEmpty()

            if (background.isNotBlank()) {
                // The pressed state and the default state get the same tint, so pressing the label
                // doesn't change its background.
                this.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(Color.parseColor(background), Color.parseColor(background)))
            } else {
                this.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(
                        Color.parseColor(
                            "#" + Integer.toHexString(
                                ContextCompat.getColor(
                                    context, R.color.ribbon_default
                                )
                            )
                        ), Color.parseColor(
                            "#" + Integer.toHexString(
                                ContextCompat.getColor(
                                    context, R.color.ribbon_default
                                )
                            )
                        )
                    )
                )
            }
        }
    } else {
        this.visibility = View.INVISIBLE
    }
}
