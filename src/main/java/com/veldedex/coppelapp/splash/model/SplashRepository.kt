/*
 * Contract for splash-time data: suspend calls for version permission and the dictionary, plus a
 * callback-driven geolocation request exposed as an event.
 */
package com.veldedex.coppelapp.splash.model

import lifecycle.SingleLiveEvent

import com.veldedex.coppelapp.home.model.response.GeolocationData

interface SplashRepository {
    suspend fun callAllowedVersion(version: String): Boolean
    suspend fun callDictionary(): DictionaryData
    fun callGeolocation()
    fun getGeolocation(): SingleLiveEvent<GeolocationData>
}
