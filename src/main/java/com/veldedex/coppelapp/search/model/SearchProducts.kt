/*
 * Parameters passed to callSearchProducts. Every field, page size and page number included, is a
 * String that defaults to SearchConstants.DEFAULT_VALUE. When Gson serializes it, carrierLocation
 * is written under the key x_regionTelcel and the other fields keep their own names.
 */
package com.veldedex.coppelapp.search.model

import com.veldedex.coppelapp.search.extension.SearchConstants
import com.google.gson.annotations.SerializedName

data class SearchProducts(
    var storeId: String = SearchConstants.DEFAULT_VALUE,
    var searchTerm: String = SearchConstants.DEFAULT_VALUE,
    var pageSize: String = SearchConstants.DEFAULT_VALUE,
    var pageNumber: String = SearchConstants.DEFAULT_VALUE,
    var orderBy: String = SearchConstants.DEFAULT_VALUE,
    var typeContent: String = SearchConstants.DEFAULT_VALUE,
    var cityVeldedex: String = SearchConstants.DEFAULT_VALUE,
    @SerializedName("x_regionTelcel")
    var carrierLocation: String = SearchConstants.DEFAULT_VALUE,
)
