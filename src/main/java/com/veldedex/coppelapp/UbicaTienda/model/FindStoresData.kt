/*
 * Wraps the store payload, and toString yields only its user message.
 */
package com.veldedex.coppelapp.UbicaTienda.model

import androidx.annotation.Keep

@Keep
data class FindStoresData(
    var response: FindStores = FindStores()
) {
    override fun toString(): String {
        return response.userMessage
    }
}
