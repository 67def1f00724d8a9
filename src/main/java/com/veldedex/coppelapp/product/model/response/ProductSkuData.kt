/*
 * Holds a ProductList as response, default-constructed when omitted; toString returns its
 * categoryId.
 */
package com.veldedex.coppelapp.product.model.response

import com.veldedex.coppelapp.product.model.ProductList

data class ProductSkuData(
    var response: ProductList = ProductList()
) {
    override fun toString(): String {
        return response.categoryId
    }
}
