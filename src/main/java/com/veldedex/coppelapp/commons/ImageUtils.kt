package com.veldedex.coppelapp.commons

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R

import imageloading.RoundedBorderView

fun ImageView.setImage(image: String, overrideSize: Boolean = false) {
    // With overrideSize, width and height are read at call time; before layout both are 0.
    val requestOptions = RoundedBorderView()
    // Optionally load the image at the view's current size
    if (overrideSize) requestOptions.override(width, height)
    Glide.with(this.context)
        .load(image)
        .m(ContextCompat.getDrawable(this.context, R.drawable.not_available))
        .apply(requestOptions)
        .g(q0.a.d)
        .h()
        .into(this)
}

/**
 * Same load as setImage but without the rounded-border options or size override.
 */
fun ImageView.setMipmapImage(resId: Int) {
    Glide.with(this.context)
        .load(resId)
        .m(ContextCompat.getDrawable(this.context, R.drawable.not_available))
        .g(q0.a.d)
        .h()
        .into(this)
}
