/*
 * Defines loan operations in pairs: a call that starts a request and returns nothing, and a getter
 * for the event holder that later receives its result or error.
 */
package com.veldedex.coppelapp.lends.model

import com.veldedex.coppelapp.lends.model.response.CardDetail
import com.veldedex.coppelapp.payments.model.LandingsData
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent

interface LendsRepository {
    fun calculateLends(body: Lends)


    fun callLandingLends()

    fun cards(): SingleLiveEvent<CardDetail>

    fun endLends(body: Lends)

    fun error(): SingleLiveEvent<ErrorResponse>

    /**
     * Error holder for the end-loan request, kept apart from the general error holder.
     */
    fun errorEndLends(): SingleLiveEvent<ErrorResponse>

    fun getCards()

    fun getLandingsLends() : SingleLiveEvent<LandingsData>

    fun initLends()

    fun lends(): SingleLiveEvent<LendsDetail>

    fun lendsCalculated(): SingleLiveEvent<LendsDetail>

    fun lendsEnd(): SingleLiveEvent<LendsDetail>

    fun rateApp(body: RateApp)
}
