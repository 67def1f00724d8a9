/*
 * Pairs response metadata with a SearchBarEventsData body; both default to empty instances.
 */
package com.veldedex.coppelapp.search.model.database

import androidx.annotation.Keep

import com.veldedex.coppelapp.retrofit.Meta

@Keep
data class SearchBarEventsResponse(
    var meta: Meta = Meta(),
    var data: SearchBarEventsData = SearchBarEventsData(),
)
