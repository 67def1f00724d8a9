/*
 * Thin wrapper that forwards geolocation requests to its own SplashRepositoryImpl; results arrive
 * through the returned SingleLiveEvent, so callers should observe the same instance they trigger.
 */
package com.veldedex.coppelapp.splash.model

import lifecycle.SingleLiveEvent

import com.veldedex.coppelapp.home.model.response.GeolocationData

import java.util.Observable

class SplashObservable: Observable() {

    private val splashRepository: SplashRepository = SplashRepositoryImpl()

    fun callGeolocation() {
        splashRepository.callGeolocation()
    }

    fun getGeolocation(): SingleLiveEvent<GeolocationData>{
        return splashRepository.getGeolocation()
    }

}
