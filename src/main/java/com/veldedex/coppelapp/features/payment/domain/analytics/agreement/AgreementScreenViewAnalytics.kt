/*
 * Records a Firebase screen_view whose screen_class is whatever name the caller passes, with no
 * other parameters.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class AgreementScreenViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke(screen: String) {
        analytics.logEvent(
            "screen_view", Bundle().apply {
                putString("screen_class", screen)
            })
    }
}
