/*
 * Logs the af_pvhomePage AppsFlyer event for the home activity.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs

import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.home.view.activity.HomeActivity
import javax.inject.Inject

class HomePageAppsflyerEvents @Inject constructor(private val appsFlyer: AppsFlyerLib) {

    operator fun invoke(activity: HomeActivity){
        // The map stays empty, so the event carries only its name.
        val eventValues = hashMapOf<String, Any?>()
        appsFlyer.logEvent(
            activity,
            "af_pvhomePage",
            eventValues
        )
    }
}
