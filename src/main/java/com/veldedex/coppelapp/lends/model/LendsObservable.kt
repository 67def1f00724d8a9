/*
 * Gives callers one entry point to the loan repository and passes each call straight through.
 * Trigger methods such as initLends, calculateLends or endLends return nothing. Their results
 * arrive later in the event holder returned by the matching getter, so callers take that holder to
 * read the outcome.
 */
package com.veldedex.coppelapp.lends.model

import com.veldedex.coppelapp.lends.model.response.CardDetail
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent
import java.util.Observable

class LendsObservable() : Observable(){

    /**
     * Each instance builds its own repository, so its event holders are not shared with other
     * instances of this class.
     */
    private var lendsRepository: LendsRepository = LendsRepositoryImpl()

    fun calculateLends(body: Lends) {
        this.lendsRepository.calculateLends(body)
    }

    fun callLandingsLends(){
        this.lendsRepository.callLandingLends()
    }

    fun cards(): SingleLiveEvent<CardDetail> {
        return lendsRepository.cards()
    }

    fun endLends(body: Lends) {
        this.lendsRepository.endLends(body)
    }

    fun error(): SingleLiveEvent<ErrorResponse> {
        return this.lendsRepository.error()
    }

    fun errorEndLends(): SingleLiveEvent<ErrorResponse> {
        return this.lendsRepository.errorEndLends()
    }

    fun getCards() {
        this.lendsRepository.getCards()
    }

    fun getLandingsLends() =
            this.lendsRepository.getLandingsLends()

    fun initLends() {
        this.lendsRepository.initLends()
    }

    fun lends(): SingleLiveEvent<LendsDetail> {
        return this.lendsRepository.lends()
    }

    fun lendsCalculated(): SingleLiveEvent<LendsDetail> {
        return this.lendsRepository.lendsCalculated()
    }

    fun lendsEnd(): SingleLiveEvent<LendsDetail> {
        return this.lendsRepository.lendsEnd()
    }

    fun rateApp(body: RateApp) {
        this.lendsRepository.rateApp(body)
    }
}
