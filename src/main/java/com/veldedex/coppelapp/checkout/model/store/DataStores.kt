/*
 * Holds city, geonode id and env strings; @JvmOverloads lets Java callers pass any leading subset
 * of them.
 */
package com.veldedex.coppelapp.checkout.model.store

data class DataStores @JvmOverloads constructor(
        var cityVeldedex: String = "",
        var geonodeId: String = "",
        var env: String = ""
) {
    /**
     * Only cityVeldedex is printed.
     */
    override fun toString(): String {
        return cityVeldedex
    }
}
