/*
 * String helpers that bold the receiver ahead of a space and a second string, and parse price-like
 * text to Double.
 */
package com.veldedex.coppelapp.product.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

fun String.getSpannableBoldConcat(concatString: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder("$this $concatString")
    builder.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        this.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    return builder
}

fun String.toDoubleFormat(): Double {
    // Strips commas and "$" first, so "$1,234.50" gives 1234.5, and unparsable or empty text gives
    // 0.0.
    return this.replace(",", "").replace("$", "").toDoubleOrNull() ?: 0.0
}
