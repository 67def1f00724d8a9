/*
 * Wraps a SearchBarEvents payload as the data section of a response.
 */
package com.veldedex.coppelapp.search.model.database

import androidx.annotation.Keep

import com.veldedex.coppelapp.search.model.SearchBarEvents

@Keep
data class SearchBarEventsData(
    var response: SearchBarEvents = SearchBarEvents(),
)
