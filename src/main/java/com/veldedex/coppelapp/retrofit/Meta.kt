/*
 * Gson fills time_elapsed and id_transaction into the renamed fields. toString returns only the
 * status.
 */
package com.veldedex.coppelapp.retrofit

import com.google.gson.annotations.SerializedName

data class Meta(
    var status: String = "",
    @SerializedName("time_elapsed") var elapsedTime: String = "",
    @SerializedName("id_transaction") var transactionId: String = ""
) {
    override fun toString(): String {
        return status
    }
}
