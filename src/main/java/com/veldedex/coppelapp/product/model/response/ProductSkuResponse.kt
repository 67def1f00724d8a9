/*
 * Pairs Meta with ProductSkuData, both defaulted; toString reports only the meta status, leaving
 * data out.
 */
package com.veldedex.coppelapp.product.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class ProductSkuResponse(
    var meta: Meta = Meta(),
    var data: ProductSkuData = ProductSkuData()
) {
    override fun toString(): String {
        return meta.status
    }
}
