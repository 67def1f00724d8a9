/*
 * Wraps an OnClickPurchaseFinishData under a response field, defaulting to an empty instance.
 */
package com.veldedex.coppelapp.onClickPurchase.model.response

import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchaseFinishData

data class OnClickPurchaseFinishDataResponse(
    var response: OnClickPurchaseFinishData = OnClickPurchaseFinishData()
)
