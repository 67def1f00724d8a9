/*
 * Pairs a price's usage label with its value, both kept as text.
 */
package com.veldedex.coppelapp.home.model

data class CatalogPrice(
    var usage:String = "",
    var value: String = ""
){
    override fun toString(): String = usage
}
