package com.veldedex.coppelapp.veldedex_max.domain.analytics

/**
 * Bundles the loyalty plan trackers so the view model receives them through one parameter.
 */
class VeldedexMaxAnalytics(
    private val firstEvents: MaxFirstEvents,
    private val secondEvents: MaxSecondEvents,
    private val thirdEvents: MaxThirdEvents
) {
    fun screenViews() = firstEvents

    fun interactions() = secondEvents

    fun viewEvents() = thirdEvents
}
