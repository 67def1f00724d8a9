/*
 * A name and value pair for a product attribute that prints as its name.
 */
package com.veldedex.coppelapp.product.model

data class ProductAttributes(var name : String = "",
                             var values : String = "") {
    override fun toString(): String {
        return name
    }
}
