/*
 * Gson model with two LandingsData sections, each defaulting to an empty instance when the JSON
 * lacks it.
 */
package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

data class Landing(
    @SerializedName("abonos")
    var landingPayment: LandingsData = LandingsData(),

    @SerializedName("prestamos")
    var landingLends: LandingsData = LandingsData()
)
