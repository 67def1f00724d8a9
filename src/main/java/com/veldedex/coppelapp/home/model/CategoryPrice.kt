/*
 * Pairs a price usage label with its value string; toString yields only usage.
 */
package com.veldedex.coppelapp.home.model

data class CategoryPrice (
        var usage : String = "",
        var value : String = ""
) {
    override fun toString(): String {
        return usage
    }
}
