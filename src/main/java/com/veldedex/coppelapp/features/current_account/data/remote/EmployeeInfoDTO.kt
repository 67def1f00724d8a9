/*
 * Gson payload for employee data, mapping the JSON keys num_credito and num_contado to credit and
 * cash amount strings.
 */
package com.veldedex.coppelapp.features.current_account.data.remote

import com.google.gson.annotations.SerializedName

data class EmployeeInfoDTO(
    @SerializedName("errorCode") var errorCode: String = "",
    @SerializedName("userMessage") var userMessage: String = "",
    @SerializedName("num_credito") var creditAmount: String = "",
    @SerializedName("num_contado") var cashAmount: String = ""
)
