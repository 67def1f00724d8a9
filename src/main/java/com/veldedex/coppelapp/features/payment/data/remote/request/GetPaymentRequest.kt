/*
 * Gson request body naming a client, an env value and a channel id that defaults to 1.
 */
package com.veldedex.coppelapp.features.payment.data.remote.request

import com.google.gson.annotations.SerializedName

data class GetPaymentRequest(
    @SerializedName("cliente")
    var client: String = "",
    var env: String = "",
    @SerializedName("id_canal")
    val idChannel: Int = 1,
) {
    /**
     * Returns only client.
     */
    override fun toString(): String {
        return "$client"
    }

}
