/*
 * Holds the fields sent as the JSON body of a create-account call, with Gson writing source and
 * platform under the keys origen and plataforma.
 */
package com.veldedex.coppelapp.create_account.data.remote.request

import com.google.gson.annotations.SerializedName

class CreateAccountRequest (
    var email: String = "",
    var nombre: String = "",
    var apellido: String = "",
    var genero: String = "",
    var password: String = "",
    var token: String? = null,
    @SerializedName("origen")
    var source: String = "",
    @SerializedName("plataforma")
    var platform: String? = null,
    var env: String = ""
) {
    /**
     * Printing a request shows only the email, leaving out password and token.
     */
    override fun toString(): String  = email
}
