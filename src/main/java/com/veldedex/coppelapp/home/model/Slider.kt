/*
 * Describes a slide by a phone image, a tablet image and a term; Gson maps the img_tablet key to
 * imgTablet, and toString returns img.
 */
package com.veldedex.coppelapp.home.model

import com.google.gson.annotations.SerializedName

data class Slider(
    var img: String = "",
    @SerializedName("img_tablet")
    var imgTablet: String = "",
    var term: String = ""
) {
    override fun toString(): String {
        return img
    }
}
