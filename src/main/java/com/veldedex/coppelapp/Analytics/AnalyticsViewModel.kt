/*
 * Queues analytics events and sends them through its own AnalyticsRepositoryImpl, one per
 * sendNextEvent call, on a main-thread scope cancelled in onCleared. sendEventToFirebase starts a
 * send only outside the Sending state, which ends when the repository posts Complete after the
 * event's delay. sendToFirebase and setUserProperties go instead through AnalyticsObservable,
 * which holds a separate repository.
 */
package com.veldedex.coppelapp.Analytics

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.veldedex.coppelapp.Analytics.model.EventData
import com.veldedex.coppelapp.Analytics.model.EventState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AnalyticsViewModel : ViewModel() {
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val analyticsObservable = AnalyticsObservable()
    private val analyticsRepository = AnalyticsRepositoryImpl()
    private val eventDataList = arrayListOf<EventData>()
    var appOpenByLink: Boolean = false

    private var currentEventState: EventState = EventState.Idle

    /**
     * map runs only while onEventComplete is observed; without an observer currentEventState stays
     * Sending and later sendEventToFirebase calls only queue.
     */
    private val _eventStateTransformation = analyticsRepository.eventDelayComplete.map {
        currentEventState = it
        it
    }

    private val _onEventComplete = MediatorLiveData<EventState.Complete>().apply {
        addSource(_eventStateTransformation) {
            this.postValue(it)
        }
    }
    val onEventComplete: LiveData<EventState.Complete> get() = _onEventComplete

    fun sendEventFirebase(eventData: EventData){
        analyticsRepository.sendToFirebase(eventData.event, eventData.data)
    }

    fun sendEventToFirebase(eventData: EventData){
        synchronized(eventDataList){
            eventDataList.add(eventData)
        }

        if (currentEventState == EventState.Sending) {
            return
        }
        currentEventState = EventState.Sending
        sendNextEvent()
    }

    /**
     * Sends the oldest queued event whatever the state, which may be an earlier event than this
     * one.
     */
    fun sendEventToFirebaseRecommended(eventData: EventData){
        synchronized(eventDataList){
            eventDataList.add(eventData)
        }
        sendNextEvent()
    }

    fun sendNextEvent() {
        synchronized(eventDataList){
            if (eventDataList.isEmpty()) {
                return
            }

            val eventData  = eventDataList.first()
            eventDataList.removeAt(0)
            // The coroutine runs after the lock is released; the repository suspends for the
            // event's delay without blocking the main thread.
            coroutineScope.launch {
                analyticsRepository.sendEventToFireBase(eventData)
            }
        }
    }

    fun sendToFirebase(event: String, bundle: Bundle){
        analyticsObservable.sendToFirebase(event,bundle)
    }

    fun setUserProperties(map: HashMap<String, String>){
        analyticsObservable.setUserProperties(map)
    }

    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }
}
