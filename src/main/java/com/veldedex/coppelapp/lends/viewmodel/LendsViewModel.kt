/*
 * Gives the loan screens one entry point by forwarding each call unchanged to a single
 * LendsObservable that lives as long as this ViewModel. Methods that return Unit start work in
 * that observable, and methods with expression bodies return whatever it exposes for the result,
 * so a caller reads a result through the matching getter. The four SingleLiveEvent fields are
 * never read or written by this class, so any values in them come from its callers.
 */
package com.veldedex.coppelapp.lends.viewmodel

import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.lends.model.LendRequired
import com.veldedex.coppelapp.lends.model.Lends
import com.veldedex.coppelapp.lends.model.LendsDetail
import com.veldedex.coppelapp.lends.model.LendsObservable
import com.veldedex.coppelapp.lends.model.RateApp
import lifecycle.SingleLiveEvent

class LendsViewModel : ViewModel() {

    /**
     * One instance per ViewModel, so requests started here and the results read back come from the
     * same object.
     */
    private val lendsObservable = LendsObservable()

    var lendRequired = SingleLiveEvent<LendRequired>()
    var cardNumberSelected = SingleLiveEvent<String>()
    var lendsDetail = SingleLiveEvent<LendsDetail>()
    var setFlowDoneTopBar = SingleLiveEvent<Boolean>()

    fun cards() = lendsObservable.cards()

    fun error() = lendsObservable.error()

    fun initLends() {
        lendsObservable.initLends()
    }

    fun lends() = lendsObservable.lends()

    fun calculateLends(body: Lends) {
        lendsObservable.calculateLends(body)
    }

    fun lendsCalculated() = lendsObservable.lendsCalculated()

    fun endLends(body: Lends) {
        lendsObservable.endLends(body)
    }

    fun lendsEnd() = lendsObservable.lendsEnd()

    fun rateApp(body: RateApp) {
        lendsObservable.rateApp(body)
    }

    fun getLandingsLends() = lendsObservable.getLandingsLends()

    fun callLandingsLends() {
        lendsObservable.callLandingsLends()
    }

    fun errorEndLends() = lendsObservable.errorEndLends()

    fun getCards() {
        lendsObservable.getCards()
    }

}
