/*
 * Request body naming a city, environment and list, which defaults to "forlater".
 */
package com.veldedex.coppelapp.saveForLater.data.remote.request

data class ProductSavedRequest(
    val cityVeldedex: String = "",
    val env: String = "",
    val list: String = "forlater"
)
