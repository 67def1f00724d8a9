/*
 * Callbacks raised when a listed store is selected, routed to, or phoned.
 */
package com.veldedex.coppelapp.UbicaTienda.model

interface FindNearbyStoresListener {

    fun selectStore(position: Int, latitude: Double, longitude: Double)
    fun howToGetToStore(latitude: Double, longitude: Double)
    fun callStore(phone: String)
}
