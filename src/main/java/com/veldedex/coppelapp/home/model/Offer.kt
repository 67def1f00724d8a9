/*
 * Holds an offer query's parameters as strings, each with a preset default.
 */
package com.veldedex.coppelapp.home.model

data class Offer (
    var storeId: String = "",
    var searchTerm: String = "Oferta",
    var pageSize: String = "1",
    var pageNumber: String = "1",
    var orderBy: String = "13",
    var typeContent: String = "products",
    var cityVeldedex: String = "",
    var env: String = ""
) {

    /**
     * Returns only storeId instead of the data-class listing of every field.
     */
    override fun toString(): String {
        return storeId
    }
}
