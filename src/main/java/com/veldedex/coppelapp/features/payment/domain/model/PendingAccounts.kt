/*
 * Holds one pending account entry; Gson's SerializedName maps three JSON keys onto these
 * properties, while sku keeps its own name.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.google.gson.annotations.SerializedName

data class PendingAccounts(
    var sku: Long = 0L,
    @SerializedName("num_orden")
    var numberOrder: Long = 0L,
    @SerializedName("num_modulo")
    var numberModule: Long = 0L,
    @SerializedName("des_modulo")
    var descriptionModule: String = ""
)
