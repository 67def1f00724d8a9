/*
 * Pairs a meta block with a SearchData payload; toString reports only the meta status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class SearchResponse (
        var meta : Meta = Meta(),
        var data : SearchData = SearchData()
){
    override fun toString(): String {
        return meta.status
    }
}
