/*
 * Holds the parameters of a part-number product lookup. storeId defaults to the storeid_default
 * preference, and toString returns only storeId.
 */
package com.veldedex.coppelapp.product.model

import com.veldedex.coppelapp.helpers.Helpers

data class ProductDetailFromPartNumberRequest(
    var storeId: String = Helpers.getPrefe("storeid_default", ""),
    var partNumber: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return storeId
    }
}
