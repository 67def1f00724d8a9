/*
 * Wraps a SuggestionArray, defaulted when absent, and toString returns the wrapped value's own
 * toString.
 */
package com.veldedex.coppelapp.home.model.response

data class SearchData(
    var response: SuggestionArray = SuggestionArray()
) {
    override fun toString(): String {
        return response.toString()
    }
}
