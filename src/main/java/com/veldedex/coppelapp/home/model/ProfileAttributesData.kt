/*
 * Pairs a profile attribute key with its value, and toString returns only the key.
 */
package com.veldedex.coppelapp.home.model

data class ProfileAttributesData(
    var pProfileAttrKey: String = "",
    var pProfileAttrValue: String = ""
) {

    override fun toString(): String {
        return pProfileAttrKey
    }
}
