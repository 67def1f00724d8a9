/*
 * Pairs a Meta with a GeolocationData, each defaulting to a new instance.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class GeolocationResponse(var meta: Meta = Meta(),
                               var data: GeolocationData = GeolocationData()) {
    /**
     * Prints only meta.status and leaves out the store data.
     */
    override fun toString(): String {
        return meta.status
    }
}
