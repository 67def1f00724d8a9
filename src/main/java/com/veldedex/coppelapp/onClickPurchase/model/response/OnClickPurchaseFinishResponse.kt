/*
 * Pairs a Meta with finish data, both defaulting to fresh instances.
 */
package com.veldedex.coppelapp.onClickPurchase.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class OnClickPurchaseFinishResponse(
    var meta: Meta = Meta(),
    var data: OnClickPurchaseFinishDataResponse = OnClickPurchaseFinishDataResponse()
) {
    /**
     * Only the meta status is printed, not the finish data.
     */
    override fun toString(): String {
        return meta.status
    }

}
