/*
 * Mutable record of string settings plus a similar-product flag, every field defaulted.
 */
package com.veldedex.coppelapp.home.model

data class Carousel @JvmOverloads constructor(
    var storeId: String? = "",
    var espot: String = "",
    var cityVeldedex: String = "",
    var pseudoId: String? = "",
    var x_regionTelcel: String = "",
    var email: String? = "",
    var env: String? = "",
    var isSimilarProduct: Boolean = false
) {

    override fun toString(): String {
        // A null storeId prints as the text "null".
        return storeId.toString()
    }
}
