/*
 * Plain store model with no Gson key mapping, unlike StoresData; coordinates default to 0.0 and
 * toString returns the name.
 */
package com.veldedex.coppelapp.UbicaTienda.model

data class StoreData(
    var name: String = "",
    var address: String = "",
    var phone: String = "",
    var scheduler: String = "",
    var distance: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) {
    override fun toString(): String {
        return name
    }
}
