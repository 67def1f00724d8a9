/*
 * A campaign banner: an image read from the JSON key "imagen", plus a search term.
 */
package com.veldedex.coppelapp.campaign.model

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("imagen") val image: String,
    val searchTerm: String
)
