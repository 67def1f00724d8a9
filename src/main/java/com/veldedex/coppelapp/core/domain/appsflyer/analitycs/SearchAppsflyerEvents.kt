/*
 * Logs the af_busqueda AppsFlyer event with the searched text.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs

import android.content.Context
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject

class SearchAppsflyerEvents @Inject constructor(private val appsFlyer: AppsFlyerLib) {
    operator fun invoke(context: Context?, searchedValue: String){
        val eventValues = hashMapOf<String, Any?>()
        // The search text is stored as given, even when it is blank.
        eventValues["md_terminoBusqueda"] = searchedValue
        appsFlyer.logEvent(
            context,
            "af_busqueda",
            eventValues
        )
    }
}
