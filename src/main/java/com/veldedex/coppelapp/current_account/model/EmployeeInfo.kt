/*
 * Gson payload with the error code, user message and credit and cash amounts, all as strings
 * defaulting to empty.
 */
package com.veldedex.coppelapp.current_account.model

import com.google.gson.annotations.SerializedName

data class EmployeeInfo(
    @SerializedName("errorCode")
    var errorCode: String = "",
    @SerializedName("userMessage")
    var userMessage: String = "",
    @SerializedName("num_credito")
    var creditAmount: String = "",
    @SerializedName("num_contado")
    var cashAmount: String = ""
) {
    /**
     * Returns only the error code.
     */
    override fun toString(): String = errorCode
}
