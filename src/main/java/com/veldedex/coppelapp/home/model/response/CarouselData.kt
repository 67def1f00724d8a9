/*
 * Wraps a ProductEntry, and toString prints only its carouselName.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.ProductEntry

data class CarouselData(var response: ProductEntry = ProductEntry()) {
    override fun toString(): String {
        return response.carouselName
    }
}
