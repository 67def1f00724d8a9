/*
 * One store entry as Gson parses it. Each property gets an explicit JSON key, so renaming Kotlin
 * fields leaves parsing unchanged, and @Keep stops shrinking from breaking reflection.
 */
package com.veldedex.coppelapp.UbicaTienda.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoresData(
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("nombre")
    var name: String = "",
    @SerializedName("horario")
    var schedule: String = "",
    @SerializedName("ciudad")
    var city: String = "",
    @SerializedName("estado")
    var state: String = "",
    @SerializedName("loc")
    var locations: ArrayList<Double> = ArrayList(),
    @SerializedName("direccion")
    var address: String = "",
    @SerializedName("score")
    var score: String = "",
    @SerializedName("distance")
    var distance: String = ""
) {
    override fun toString(): String {
        return phone
    }
}
