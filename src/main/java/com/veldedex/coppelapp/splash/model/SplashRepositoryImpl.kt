/*
 * Fetches splash-screen data over Retrofit: a version allow-list, a text dictionary and
 * geolocation. The version and dictionary calls are suspend functions that return their result
 * directly. callGeolocation instead enqueues an asynchronous request and publishes its outcome
 * into a SingleLiveEvent held by this instance. Callers read that event through getGeolocation, so
 * they must observe the same object that made the call.
 */
package com.veldedex.coppelapp.splash.model

import lifecycle.SingleLiveEvent

import android.content.Context

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.home.model.Geolocation
import com.veldedex.coppelapp.home.model.response.GeolocationData
import com.veldedex.coppelapp.home.model.response.GeolocationResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.splash.extension.toDictionaryData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashRepositoryImpl: SplashRepository {

    private var apiAdapter: ApiAdapter = ApiAdapter("https://app-commerce.example/app/api/v1/")
    private val context: Context = Application.getInstance().applicationContext
    /**
     * Shared between callGeolocation's callback and getGeolocation; it holds only the latest
     * result.
     */
    private val geolocation = SingleLiveEvent<GeolocationData>()

    // Versions missing from the remote list, or any failure while reading it, count as allowed.
    override suspend fun callAllowedVersion(version: String): Boolean {
        var allowVersion = true
        val isAllowedServicesVersion =
            ApiAdapter("https://app-database.example/").getVeldedexClientService(context, "")
                .getAllowedVersion()
        try {
            if (isAllowedServicesVersion.isJsonObject) {
                for (key in isAllowedServicesVersion.asJsonObject.keySet()) {
                    if (version == key) {
                        // Example: for version "2.0" and a remote map {"2.0": false} this returns
                        // false; a version missing from the map keeps true.
                        allowVersion = isAllowedServicesVersion?.asJsonObject?.get(key)!!.asBoolean
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return allowVersion
    }

    override suspend fun callDictionary(): DictionaryData {
        val response = apiAdapter.getVeldedexClientService(context, "")
            .getDictionary()
        // There is no try here, so network or mapping errors reach the caller.
        return response.data.response.toDictionaryData()
    }

    override fun callGeolocation() {
        val service = apiAdapter.getVeldedexClientService(context, "")
        val call =
            service.getGeolocation(Geolocation("0.000","0.000"))

        try{
            call.enqueue(object: Callback<GeolocationResponse> {
                override fun onFailure(call: Call<GeolocationResponse>, t: Throwable) {
                    // On failure the event is set to null, so observers must handle a null value.
                    geolocation.value = null
                }

                override fun onResponse(call: Call<GeolocationResponse>, response: Response<GeolocationResponse>) {
                    val responseBody = response.body()
                    responseBody?.let {
                        // Any other status, or an empty body, leaves the event untouched, so
                        // observers get no update.
                        if (responseBody.meta.status == "SUCCESS")
                            geolocation.value = responseBody.data
                    }
                }
            })
        } catch (e: Throwable){
            e.printStackTrace()
        }
    }

    override fun getGeolocation(): SingleLiveEvent<GeolocationData>{
        return geolocation
    }

}
