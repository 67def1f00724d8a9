/*
 * Packs an email, two ids and env into a request body, and Gson writes the first three under their
 * annotated keys and env under its own name.
 */
package com.veldedex.coppelapp.user_profile.data.remote.request

import com.google.gson.annotations.SerializedName

data class RemoveClientRequest(
    @SerializedName("des_correo")
    var email : String = "",
    @SerializedName("idu_respuesta")
    var requestId : String = "",
    @SerializedName("idu_registro_estadistica")
    var registerId : String = "",
    var env: String = ""
){
    override fun toString(): String {
        return email
    }
}
