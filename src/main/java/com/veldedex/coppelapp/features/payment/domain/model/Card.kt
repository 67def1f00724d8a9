/*
 * Card data that Gson maps from the keys named on each field; cvv has no annotation, so it uses
 * its own name.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("num_tarjeta")
    var numberCard: String = "",
    @SerializedName("anio_expira")
    var yearExpiration: String = "",
    @SerializedName("mes_expira")
    var monthExpiration: String = "",
    var cvv: String = "",
) {
    /**
     * Returns only numberCard, so converting a Card to text shows the number without expiry or
     * cvv.
     */
    override fun toString(): String {
        return numberCard
    }
}
