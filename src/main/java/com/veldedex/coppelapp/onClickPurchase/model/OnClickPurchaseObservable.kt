/*
 * Forwards the start and finish purchase calls and the event-holder getters to a repository,
 * unchanged; results arrive later through the returned SingleLiveEvents, not as return values.
 */
package com.veldedex.coppelapp.onClickPurchase.model

import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent
import java.util.Observable

class OnClickPurchaseObservable : Observable() {

    /**
     * Each instance builds its own repository, and so its own event holders, so observers must
     * take the holders from the same instance that made the call.
     */
    private val onClickPurchaseRepository: OnClickPurchaseRepository = OnClickPurchaseRepositoryImpl()

    fun callOnClickPurchase(body: OnClickPurchaseBody){
        onClickPurchaseRepository.callOnClickPurchase(body)
    }

    fun getOnClickPurchase(): SingleLiveEvent<OnClickPurchase> {
        return onClickPurchaseRepository.getOnClickPurchase()
    }

    fun errorOnClickPurchase(): SingleLiveEvent<ErrorResponse> {
        return onClickPurchaseRepository.errorOnClickPurchase()
    }

    fun callOnClickPurchaseFinish(body: OnClickPurchaseFinishBody){
        onClickPurchaseRepository.callOnClickPurchaseFinish(body)
    }

    fun getOnClickPurchaseFinish(): SingleLiveEvent<String> {
        return onClickPurchaseRepository.getOnClickPurchaseFinish()
    }

    fun errorOnClickPurchaseFinish(): SingleLiveEvent<ErrorResponse> {
        return onClickPurchaseRepository.errorOnClickPurchaseFinish()
    }

}
