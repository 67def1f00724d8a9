/*
 * Pairs an attribute name with its string values; toString yields only the name.
 */
package com.veldedex.coppelapp.home.model

data class CategoryAttribute(
        var name : String = "",
        var values : ArrayList<String> = arrayListOf()
) {
    override fun toString(): String {
        return name
    }
}
