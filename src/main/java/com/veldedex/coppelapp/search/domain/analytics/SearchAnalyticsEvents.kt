/*
 * Holds a single SearchAppsflyerEvents instance, grouping the search analytics dependency into one
 * value.
 */
package com.veldedex.coppelapp.search.domain.analytics

import com.veldedex.coppelapp.core.domain.appsflyer.analitycs.SearchAppsflyerEvents

data class SearchAnalyticsEvents(
    val searchAppsflyerEvents: SearchAppsflyerEvents
)
