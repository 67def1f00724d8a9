/*
 * Mutable holder for one product-list flow's analytics values, defaulting text to empty or "NA"
 * and numbers to zero.
 */
package com.veldedex.coppelapp.product_list.domain.analytics.utils

data class ProductListFlowAnalytics(
    var route: String = "",
    var categoryLevel: String = "",
    var levelName: String = "",
    var totalPaged: Double = 0.0,
    var pagingResult: Int = 0,
    var categoryId: String = "NA",
    var suggestedWords: String = "NA",
    var searchTermTag: String = "NA"
)
