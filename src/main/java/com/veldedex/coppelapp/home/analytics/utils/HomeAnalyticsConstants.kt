/*
 * Fixed Spanish labels for offers and campaigns, covering plain names, banner names and
 * banner-selection texts, as compile-time constants.
 */
package com.veldedex.coppelapp.home.analytics.utils

object HomeAnalyticsConstants {
    const val OFFERS = "Ofertas"
    const val CAMPAIGNS = "Campañas"
    const val BANNER_OFFERS = "Banner - Ofertas"
    const val BANNER_CAMPAIGN = "Banner - Campañas"
    const val SELECT_OFFERS = "Selección de Banner ofertas"
    const val SELECT_CAMPAIGN = "Selección de Banner campañas"
    const val CAMPAIGN = "Campaña"
}
