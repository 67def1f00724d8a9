/*
 * Wraps an OnClickPurchase under a response field, defaulting to an empty instance.
 */
package com.veldedex.coppelapp.onClickPurchase.model.response

import com.veldedex.coppelapp.onClickPurchase.model.OnClickPurchase

data class OnClickPurchaseData(
    var response: OnClickPurchase = OnClickPurchase()
)
