/*
 * Wraps the search reply in meta and data parts; toString gives only meta.status, leaving out the
 * workshop data.
 */
package com.veldedex.coppelapp.workshops.model.response

import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.workshops.model.SearchWorkshopsData

data class SearchWorkshopsResponse(
    var meta: Meta = Meta(),
    var data: SearchWorkshopsData = SearchWorkshopsData()
) {

    override fun toString(): String {
        return meta.status
    }
}
