/*
 * Holds the shared string keys and values for wallet analytics: the event name, parameter keys,
 * the triggering interaction and the reply values.
 */
package com.veldedex.coppelapp.walletnew.domain.analytics.utils

object WalletAnalyticsConstants {

    const val INTERACTION_ARRIVING_WALLET = "llegando a mi cartera"

    const val PARAM_CLIENT_NUMBER = "numero_cliente"
    const val PARAM_ACCOUNT_NAME = "nombre_cuenta_lista"

    const val EVENT_PRODUCT_DETAIL = "miCartera"

    const val REPLY_MAIN_WALLET = "/mi-cartera"
    const val REPLY_DEFAULT_NAV_EVENT_TYPE_S = "s"
}
