/*
 * Wraps a ProductEntry, defaulted when absent, and toString yields only its carouselName.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.ProductEntry

data class OfferData(var response : ProductEntry = ProductEntry()){
    override fun toString(): String {
        return response.carouselName
    }
}
