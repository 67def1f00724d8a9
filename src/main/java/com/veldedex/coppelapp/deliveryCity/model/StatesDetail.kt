/*
 * Response wrapper with an error code, a message and the state list read from the "Estados" key.
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

data class StatesDetail(
    var errorCode: String? = "",
    var userMessage: String? = "",
    @SerializedName("Estados") var states: ArrayList<State> = arrayListOf()
)
