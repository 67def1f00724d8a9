/*
 * Holds analytics string names: one "af_" event name and four "md_" attribute keys.
 */
package com.veldedex.coppelapp.commons

object ConstantsAppsFlyer {

    const val LOG_IN = "af_login"
    const val CLIENT_TYPE = "md_cliente_tipo"
    const val LOGGED_TYPE = "md_logueado_tipo"
    const val CUSTOMER_NUMBER = "md_cliente_numero"
    const val STATE_NAME = "md_estado_nombre"
}
