/*
 * Builds one Firebase Analytics event for the wallet main screen and logs it. Callers set
 * accountName and clientNumber first, then invoke the object with the screen data and an
 * interaction label. The label decides whether those two fields are added to the event.
 */
package com.veldedex.coppelapp.walletnew.domain.analytics

import android.os.Bundle
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsConstants.EVENT_PRODUCT_DETAIL
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsConstants.INTERACTION_ARRIVING_WALLET
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsConstants.PARAM_ACCOUNT_NAME
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletAnalyticsConstants.PARAM_CLIENT_NUMBER
import com.veldedex.coppelapp.walletnew.domain.analytics.utils.WalletMainAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class WalletMainAnalyticsEvents @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    /**
     * Both fields keep their values across invocations until reassigned. They are read only when
     * the interaction is INTERACTION_ARRIVING_WALLET.
     */
    var accountName: String = ""
    var clientNumber: String = ""

    /**
     * Writes the two fields into the bundle it receives and returns that same instance, so the
     * bundle is changed in place.
     */
    private fun interactionArrivingWallet(bundle: Bundle): Bundle {
        val bundleInteractionArrivingWallet = bundle
        bundleInteractionArrivingWallet.putString(PARAM_CLIENT_NUMBER, clientNumber)
        bundleInteractionArrivingWallet.putString(PARAM_ACCOUNT_NAME, accountName)

        return bundleInteractionArrivingWallet
    }

    /**
     * A new Bundle is built on every call. Only an exact match with INTERACTION_ARRIVING_WALLET
     * adds the client number and account name. Any other interaction logs just the four route and
     * location keys. Every path logs under EVENT_PRODUCT_DETAIL.
     */
    operator fun invoke(walletMain: WalletMainAnalytics, interaction: String) {
        var bundle = Bundle()
        bundle.putString("nav_ruta", walletMain.navRoute)
        bundle.putString("nav_tipoevento", walletMain.navEventType)
        bundle.putString("estado_nombre", walletMain.state)
        bundle.putString("ciudad_nombre", walletMain.city)

        if (interaction == INTERACTION_ARRIVING_WALLET) {
            bundle = interactionArrivingWallet(bundle)
        }
        analytics.logEvent(EVENT_PRODUCT_DETAIL, bundle)
    }
}
