/*
 * Gson request body whose one field is sent under the key "seccion" and defaults to "coppelpay".
 */
package com.veldedex.coppelapp.veldedex_pay.data.remote.request

import com.google.gson.annotations.SerializedName

data class QuestionRequest(
    @SerializedName("seccion") var section: String = "coppelpay"
)
