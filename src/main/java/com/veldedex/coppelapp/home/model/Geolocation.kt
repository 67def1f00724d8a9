/*
 * Carries latitude, longitude, user IP and env as strings; toString yields only latitude.
 */
package com.veldedex.coppelapp.home.model

data class Geolocation(
    var latitude : String = "",
    var longitude : String = "",
    var userIp : String = "203.0.113.1",

    var env: String = "",
    ) {
    override fun toString(): String {
        return latitude
    }
}
