/*
 * Logs the af_starOrden AppsFlyer event with an empty value map; the nullable context is passed to
 * the SDK unchanged.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs

import android.content.Context
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject

class OrderStartAppsflyerEvents @Inject constructor(private val appsFlyer: AppsFlyerLib) {

    operator fun invoke(context: Context?){
        val eventValues = hashMapOf<String, Any?>()
        appsFlyer.logEvent(
            context,
            "af_starOrden",
            eventValues
        )
    }
}
