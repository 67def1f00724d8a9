/*
 * Holds one store's availability record as six string fields, each defaulting to empty. toString
 * returns only domicilioTienda, so any text produced through toString shows just that field.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

data class StoreAvailabilityMembers(var domicilioTienda: String = "",
                                    var existencia: String = "",
                                    var horario: String = "",
                                    var nomTienda: String = "",
                                    var numTienda: String = "",
                                    var telefonoTienda: String = ""
                        ){
    override fun toString(): String {
        return domicilioTienda
    }
}
