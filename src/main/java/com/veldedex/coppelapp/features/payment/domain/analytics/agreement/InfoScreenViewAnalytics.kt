/*
 * Records a Firebase screen_view with the fixed screen_class "convenio de pago". It takes no
 * arguments and adds no other parameters.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class InfoScreenViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke() {
        analytics.logEvent(
            "screen_view", Bundle().apply {
                putString("screen_class", "convenio de pago")
            })
    }
}
