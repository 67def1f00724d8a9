/*
 * Loads an image URL into an ImageView with Glide, showing a not-available drawable as the
 * placeholder while the image loads.
 */
package com.veldedex.coppelapp.extension

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R

object ImageExtension {
    fun ImageView.setImage(imageUrl: String) {
        Glide.with(this.context).load(imageUrl)
            .placeholder(ContextCompat.getDrawable(this.context, R.drawable.not_available))
            .into(this)
    }
}
