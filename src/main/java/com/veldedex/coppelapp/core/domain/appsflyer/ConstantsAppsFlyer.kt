/*
 * Four short tag strings shared by AppsFlyer event code.
 */
package com.veldedex.coppelapp.core.domain.appsflyer

object ConstantsAppsFlyer {
    const val TAG_ADD_TO_CART = "ATC"
    const val TAG_VIEW_DP = "DP"
    const val TAG_FINISH_CHECKOUT = "FCK"
    const val TAG_INIT_CHECKOUT = "ICK"
}
