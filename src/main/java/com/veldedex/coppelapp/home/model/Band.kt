/*
 * Mutable band styling record whose string form is only its color.
 */
package com.veldedex.coppelapp.home.model

data class Band(
    var color: String = "",
    var fontColor: String = "",
    var copy: String = "",
    var search_rule: String = ""
) {

    override fun toString(): String {
        return color
    }
}
