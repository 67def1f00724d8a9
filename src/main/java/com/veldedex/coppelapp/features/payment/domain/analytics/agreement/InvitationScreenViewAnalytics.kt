/*
 * Maps the calling fragment's class name to a screen_view name: MyCreditFragment is recorded as
 * conocer convenio and AccountFragment as Estado de cuenta. Any other route string logs nothing,
 * because the match is exact and case-sensitive.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class InvitationScreenViewAnalytics @Inject constructor(
    private val analytics : FirebaseAnalytics
){
    private fun sendToFirebase(nameScreen: String) {
        analytics.logEvent(
            "screen_view",
            Bundle().apply {
                putString("screen_class", nameScreen)
            })
    }

    operator fun invoke(route:String){
        if ( route == "MyCreditFragment"){
            sendToFirebase("conocer convenio")
        }else if( route == "AccountFragment") {
            sendToFirebase("Estado de cuenta")
        }
    }
}
