/*
 * Carries store id, search term, limit and env, all as strings; toString returns only storeId.
 */
package com.veldedex.coppelapp.home.model

data class Search(
    var storeId: String = "",
    var searchTerm: String = "",
    var limit: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
