/*
 * Serializable key/value pair for a contact attribute; toString shows only the key.
 */
package com.veldedex.coppelapp.checkout.model

import java.io.Serializable

data class ContactAttributes(
    var key: String = "",
    var value: String = ""
) : Serializable {

    override fun toString(): String {
        return key
    }
}
