/*
 * Carries the screen data copied into every event that WalletMainAnalyticsEvents logs.
 */
package com.veldedex.coppelapp.walletnew.domain.analytics.utils

data class WalletMainAnalytics(
    val navRoute: String,
    val navEventType: String,
    val state: String,
    val city: String
)
