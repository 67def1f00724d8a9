/*
 * Pairs two string builders that build up regular and marketplace product lists.
 */
package com.veldedex.coppelapp.address.domain.model

data class AnalyticsSkus(
    var productList: StringBuilder = java.lang.StringBuilder(),
    var marketplaceProductList: StringBuilder = java.lang.StringBuilder()
)
