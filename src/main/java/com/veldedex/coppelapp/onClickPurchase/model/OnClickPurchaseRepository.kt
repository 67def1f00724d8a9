/*
 * Declares two request flows, start and finish, each with a call method that returns nothing plus
 * getters for the success and error holders that the call later fills.
 */
package com.veldedex.coppelapp.onClickPurchase.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

interface OnClickPurchaseRepository {

    fun callOnClickPurchase(body: OnClickPurchaseBody)
    fun getOnClickPurchase(): SingleLiveEvent<OnClickPurchase>
    fun errorOnClickPurchase(): SingleLiveEvent<ErrorResponse>
    fun callOnClickPurchaseFinish(body: OnClickPurchaseFinishBody)
    fun getOnClickPurchaseFinish(): SingleLiveEvent<String>
    fun errorOnClickPurchaseFinish(): SingleLiveEvent<ErrorResponse>

}
