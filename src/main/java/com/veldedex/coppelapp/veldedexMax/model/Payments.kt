/*
 * Gson maps the two snake_case JSON keys to these strings. toString returns numAbonos, which the
 * repository also sends as its error text.
 */
package com.veldedex.coppelapp.veldedexMax.model

import com.google.gson.annotations.SerializedName

data class Payments(@SerializedName("dinero_electronico")var dineroElectronico: String = "", @SerializedName("num_abonos")var numAbonos: String = "") {
    override fun toString(): String {
        return numAbonos
    }
}
