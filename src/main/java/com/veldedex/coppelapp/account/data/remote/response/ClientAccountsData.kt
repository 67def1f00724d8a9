/*
 * Holds the client block of the statement reply: the fechacorte date string, the name and the
 * client number, which defaults to zero; printing it yields only the date string.
 */
package com.veldedex.coppelapp.account.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClientAccountsData(
    @SerializedName("fechacorte")
    val deadlineDate: String = "",
    @SerializedName("nombre")
    val name: String = "",
    @SerializedName("numerocliente")
    val clientNumber: Int  = 0,

) {
    override fun toString(): String = deadlineDate
}
