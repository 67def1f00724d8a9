/*
 * Logs events and user properties through a FirebaseAnalytics handle taken from the application
 * context. sendEventToFireBase logs an event, suspends for that event's delay, then posts Complete
 * to eventDelayComplete, so callers can tell when the wait has ended.
 */
package com.veldedex.coppelapp.Analytics

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.Analytics.model.EventState
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

import kotlinx.coroutines.delay

class AnalyticsRepositoryImpl: AnalyticsRepository {
    /**
     * Application.getInstance() must already be set up when this class is constructed.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(Application.getInstance().applicationContext)

    private val _eventDelayComplete = MutableLiveData<EventState.Complete>()
    val eventDelayComplete: LiveData<EventState.Complete> = _eventDelayComplete

    override suspend fun sendEventToFireBase(data: EventData){
        sendToFirebase(data.event, data.data)
        delay(data.delay)
        // postValue allows posting from any thread; several posts before the main thread runs may
        // reach observers as one.
        _eventDelayComplete.postValue(EventState.Complete)
    }

    override fun sendToFirebase(event: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(event,bundle)
    }

    override fun setUserProperties(map: HashMap<String, String>) {
        if(!map.isEmpty()) {
            map.entries.forEach{
                firebaseAnalytics.setUserProperty(it.key, it.value)
            }
        }
        // The user id is set on every call, even when the map is empty.
        firebaseAnalytics.setUserId(Helpers.getPrefe("userId",""))
    }
}
