@file:JvmName("TextViewUtilsKt")

package com.veldedex.coppelapp.commons

import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.veldedex.coppelapp.extension.setRibbons
import com.veldedex.coppelapp.home.model.Ribbons

/**
 * Shows the text with its HTML tags (<b>, <br> …) applied.
 */
fun TextView.setStringWithHtml(text: String) {
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

@JvmName("setStringWithHtmlOn")
fun setStringWithHtml(textView: TextView, text: String) = textView.setStringWithHtml(text)

fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows one ribbon in the label, with its text and colours.
 */
fun setRibbon(textView: TextView, ribbon: Ribbons) = textView.setRibbons(arrayListOf(ribbon))
