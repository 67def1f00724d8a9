/*
 * Named attribute with string values, a white hex color by default, and a position; it prints as
 * its name.
 */
package com.veldedex.coppelapp.home.model

data class CatalogAttribute(
    var name: String = "",
    var values: ArrayList<String> = arrayListOf(),
    var color: String = "#FFFFFF",
    var position:String=""
) {

    override fun toString(): String {
        return name
    }
}
