/*
 * Exposes a Realtime Database query as LiveData holding its latest snapshot. The one listener is
 * attached in onActive and removed in onInactive, so the query is watched only while the LiveData
 * has active observers. Each data change replaces the value. A cancelled listen is only logged and
 * keeps the last value.
 */
package com.veldedex.coppelapp.campaign.model

import android.util.Log

import androidx.lifecycle.LiveData

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class FirebaseQueryLiveData : LiveData<DataSnapshot> {
    private val listener = MyValueEventListener()
    private val query: Query

    constructor(query: Query) {
        this.query = query
    }

    /**
     * A DatabaseReference is itself a Query, so it is stored as is.
     */
    constructor(ref: DatabaseReference) {
        query = ref
    }

    override fun onActive() {
        Log.d(LOG_TAG, "onActive")
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        Log.d(LOG_TAG, "onInactive")
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            value = dataSnapshot
        }

        override fun onCancelled(databaseError: DatabaseError) {
            Log.e(
                LOG_TAG, "Can't listen to query " + query,
                databaseError.toException()
            )
        }
    }

    companion object {
        private const val LOG_TAG = "FirebaseQueryLiveData"
    }

}
