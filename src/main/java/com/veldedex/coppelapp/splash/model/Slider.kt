/*
 * One slide of the how-it-works carousel: description text plus image URL.
 */
package com.veldedex.coppelapp.splash.model

import com.google.gson.annotations.SerializedName

data class Slider(var description: String = "",
                    @SerializedName("urlImage")
                  var imageUrl: String = "")
