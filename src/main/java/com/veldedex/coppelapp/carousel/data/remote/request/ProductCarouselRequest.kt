/*
 * Carousel request parameters. toString returns only espot, so string templates and logs show that
 * single field.
 */
package com.veldedex.coppelapp.carousel.data.remote.request

data class ProductCarouselRequest (
        var espot: String = "",
        var cityVeldedex: String = "",
        var x_regionTelcel: String = "",
        var env: String = ""
){
    override fun toString(): String {
        return espot
    }
}
