/*
 * Passes analytics events and user properties straight on to an AnalyticsRepositoryImpl, which
 * each instance creates for itself at construction.
 */
package com.veldedex.coppelapp.Analytics

import android.os.Bundle

import java.util.Observable

class AnalyticsObservable: Observable() {
    private val analyticsRepository: AnalyticsRepository = AnalyticsRepositoryImpl()

    fun sendToFirebase(event: String, bundle: Bundle) {
        analyticsRepository.sendToFirebase(event, bundle)
    }

    fun setUserProperties(map: HashMap<String, String>) {
        analyticsRepository.setUserProperties(map)
    }

}
