/*
 * Holds the available-credit reply as strings that default to empty; only creditSpread is renamed
 * from its JSON key.
 */
package com.veldedex.coppelapp.account.data.remote.response

import com.google.gson.annotations.SerializedName

data class CustomerAvailableCredit(
    val availableCredit: String = "",
    @SerializedName("margenCredito")
    val creditSpread: String = "",
    val errorCode: String = "",
    val userMessage: String = ""
)
