/*
 * Pairs a Meta with purchase data, both defaulting to fresh instances.
 */
package com.veldedex.coppelapp.onClickPurchase.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class OnClickPurchaseResponse(
    var meta: Meta = Meta(),
    var data: OnClickPurchaseData = OnClickPurchaseData()
) {
    /**
     * Only the meta status is printed, not the purchase data.
     */
    override fun toString(): String {
        return meta.status
    }

}
