/*
 * Collects profile fields plus env into one request body, with every string defaulting to empty.
 */
package com.veldedex.coppelapp.user_profile.data.remote.request

data class EditProfileRequest(
    var firstName: String = "",
    var lastName: String = "",
    var gender: String = "",
    var phone1 : String = "",
    var fec_nacimiento : String = "",
    var num_cliente : String = "",
    var opc_cplus : String = "",
    var env: String = ""
){
    /**
     * Returns firstName alone instead of listing every field.
     */
    override fun toString(): String {
        return firstName
    }
}
