/*
 * Contract for logging analytics events, optionally followed by a wait, and for setting Firebase
 * user properties.
 */
package com.veldedex.coppelapp.Analytics

import android.os.Bundle

import com.veldedex.coppelapp.Analytics.model.EventData

import java.util.HashMap

interface AnalyticsRepository {
    fun sendToFirebase (event: String, bundle: Bundle)
    suspend fun sendEventToFireBase(data: EventData)
    fun setUserProperties (map: HashMap<String, String>)
}
