/*
 * Groups three Band entries and a Status, which Gson fills from the JSON keys Colaborador,
 * Contado, Credito and Status.
 */
package com.veldedex.coppelapp.home.model

import com.google.gson.annotations.SerializedName

data class Bands(

    @SerializedName("Colaborador")
    val employee: Band,

    @SerializedName("Contado")
    val cash: Band,

    @SerializedName("Credito")
    val credit: Band,

    @SerializedName("Status")
    val status: Status

)
