/*
 * Passes a caller-built Bundle and an event name unchanged to FirebaseAnalytics.logEvent, adding
 * no parameters of its own.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class PaymentAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke(
        params: Bundle,
        event: String
    ){
        analytics.logEvent(event, params)
    }
}
