/*
 * Holds one brand record, and its string form is only its name, for display.
 */
package com.veldedex.coppelapp.workshops.model

data class Brand (
    var id: String = "",
    var img: String = "",
    var name: String = ""
) {
    override fun toString(): String {
        return name
    }
}
