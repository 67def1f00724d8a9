/*
 * Wraps a FurnitureResponseData as response, default-constructed when omitted; toString returns
 * only its storeId.
 */
package com.veldedex.coppelapp.product.model.response

import com.veldedex.coppelapp.product.model.FurnitureResponseData

data class FurnitureData (
    var response: FurnitureResponseData = FurnitureResponseData()
) {
    override fun toString(): String {
        return response.storeId
    }
}
