/*
 * Gson request body carrying one required, non-null email, serialized under the key
 * "email_client".
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.request

import com.google.gson.annotations.SerializedName

data class VerifyAccountRequest(
    @SerializedName("email_client")
    var emailClient: String
)
