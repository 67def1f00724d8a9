package com.veldedex.coppelapp.checkout.model

data class ContactAttributes(
    var key: String = "",
    var value: String = ""
) {

    /**
     * Only key appears in the string form; value is left out.
     */
    override fun toString(): String {
        return key
    }
}
