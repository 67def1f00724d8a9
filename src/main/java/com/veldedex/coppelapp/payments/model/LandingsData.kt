/*
 * Gson model for one landing section: title, subtitle, image, two button labels and three TextData
 * blocks. Every parameter has a default, so Kotlin emits a no-argument constructor, and keys
 * missing from the JSON keep empty values instead of null.
 */
package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

data class LandingsData(
    @SerializedName("boton1")
    var buttonText1: String = "",

    @SerializedName("boton2")
    var buttonText2: String = "",

    @SerializedName("imagen")
    var imageUrl: String = "",

    @SerializedName("subtitulo")
    var subtitle: String = "",

    @SerializedName("texto1")
    var text1: TextData = TextData(),

    @SerializedName("texto2")
    var text2: TextData = TextData(),

    @SerializedName("texto3")
    var text3: TextData = TextData(),

    @SerializedName("titulo")
    var title: String = ""
)
