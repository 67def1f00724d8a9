/*
 * Logs the standard Firebase screen_view event with the fixed screen name "Detalle de producto"
 * and class "ProductDetailFragment" on each call; it takes no input and keeps no state.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ScreenViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Detalle de producto")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ProductDetailFragment")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
