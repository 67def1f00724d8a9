/*
 * Wraps a Product as response, default-constructed when omitted; toString gives its name.
 */
package com.veldedex.coppelapp.product.model.response

import com.veldedex.coppelapp.product.model.Product

data class ProductData(
    var response: Product = Product()
) {
    override fun toString(): String {
        return response.name
    }
}
