/*
 * Gson model of one store; all fields, coordinates included, are strings that default to empty,
 * and latitude maps to the JSON key "lalitud".
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

data class Store (
    var address:        String = "",
    var city:           String = "",
    var id:             String = "",
    @SerializedName("lalitud")
    var latitude:        String = "",
    var longitude:      String = "",
    var name:           String = "",
    var phone:          String = "",
    var schedule:       String = "",
    var state:          String = ""
)
