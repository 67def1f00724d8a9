/*
 * Glide loads either a URL string or a resource id into an ImageView, showing the not_available
 * drawable on failure, caching on disk and skipping fade animation; a top-level wrapper passes the
 * view as an argument.
 */
package com.veldedex.coppelapp.commons

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun ImageView.setImage(image: String, overrideSize: Boolean = false) {
    val requestOptions = RequestOptions()
    // Optionally load the image at the view's current size
    if (overrideSize) requestOptions.override(width, height)
    // The error drawable is only shown when the load fails; the size option is applied before the
    // disk cache setting.
    Glide.with(this.context)
        .load(image)
        .error(ContextCompat.getDrawable(this.context, R.drawable.not_available))
        .apply(requestOptions)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .into(this)
}

/**
 * The same load, called with the view as argument: setImage(imageView, url).
 */
@JvmName("setImageOn")
fun setImage(imageView: ImageView, image: String, overrideSize: Boolean = false) =
    imageView.setImage(image, overrideSize)

/**
 * The resource-id load uses the same error drawable and cache settings but has no size override.
 */
fun ImageView.setMipmapImage(resId: Int) {
    Glide.with(this.context)
        .load(resId)
        .error(ContextCompat.getDrawable(this.context, R.drawable.not_available))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .dontAnimate()
        .into(this)
}
