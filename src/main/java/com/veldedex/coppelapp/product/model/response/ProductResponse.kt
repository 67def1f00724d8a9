/*
 * Pairs Meta with ProductData, each defaulted; toString reports only the meta status and leaves
 * data out.
 */
package com.veldedex.coppelapp.product.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class ProductResponse (
    var meta: Meta = Meta(),
    var data: ProductData = ProductData()
) {
    override fun toString(): String {
        return meta.status
    }
}
