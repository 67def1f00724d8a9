/*
 * Converts dp to pixels by system density, adding 0.5 for rounding.
 */
package com.veldedex.coppelapp.extension

import android.content.res.Resources

fun Float.toPx(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return this * metrics.density + 0.5f
}
