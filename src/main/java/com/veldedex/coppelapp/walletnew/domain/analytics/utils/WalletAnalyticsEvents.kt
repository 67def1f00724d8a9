/*
 * Groups the wallet analytics handler into one value holding a single WalletMainAnalyticsEvents.
 */
package com.veldedex.coppelapp.walletnew.domain.analytics.utils

import com.veldedex.coppelapp.walletnew.domain.analytics.WalletMainAnalyticsEvents

data class WalletAnalyticsEvents(
    val walletMainAnalyticsEvents: WalletMainAnalyticsEvents
)
