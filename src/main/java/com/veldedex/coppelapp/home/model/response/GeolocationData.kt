/*
 * Wraps a Stores value, and toString prints only its cityId.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Stores

data class GeolocationData(var response: Stores = Stores()) {
    override fun toString(): String {
        return response.cityId
    }
}
