/*
 * Mutable holder of the values that ProductListEventFirebaseAnalytics turns into one event.
 * eventName names the event, resultList feeds the resultados_lista keys, and every other field
 * becomes one string parameter. Only route, eventType and eventName lack defaults.
 */
package com.veldedex.coppelapp.product_list.domain.analytics.utils

import com.veldedex.coppelapp.home.model.CatalogEntry

data class ProductListAnalytics(
    var route: String,
    var eventType: String,
    var interactionName: String = "",
    var resultList: ArrayList<CatalogEntry> = arrayListOf(),
    var filterList: String = "",
    var searchTerm: String = "",
    var resultTotal: String = "",
    var paginationCurrent: String = "",
    var filterPrice: String = "",
    var eventName: String,
    var productSku: String = "",
    var productName: String = "",
    var sellerID: String = "",
    var productPrice: String = "",
    var productPriceDiscount: String = ""
)
