package com.veldedex.coppelapp.storeAvailability.view.model

/**
 * Holds paisId and env strings. toString returns paisId alone.
 */
class DataStatesStoreAvailability(
    var paisId: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return paisId
    }
}
