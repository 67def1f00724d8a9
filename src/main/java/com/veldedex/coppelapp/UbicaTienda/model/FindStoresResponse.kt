/*
 * Top-level response where meta carries the status and data wraps the stores; toString returns
 * just the status.
 */
package com.veldedex.coppelapp.UbicaTienda.model

import androidx.annotation.Keep
import com.veldedex.coppelapp.retrofit.Meta

@Keep
data class FindStoresResponse(
    var meta: Meta = Meta(),
    var data: FindStoresData = FindStoresData()
) {
    override fun toString(): String {
        return meta.status
    }
}
