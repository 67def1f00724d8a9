/*
 * Holds analytics parameter names and fixed values. STATE_NAME and CITY_NAME are passed to
 * Helpers.getPrefe, and the results are logged under PARAM_STATE_NAME and PARAM_CITY_NAME. I_TYPE
 * and S_TYPE are event-type values.
 */
package com.veldedex.coppelapp.core.presentation.analytics

object AnalyticsConstants {
    const val STATE_NAME = "nom_estado"
    const val PARAM_STATE_NAME = "estado_nombre"
    const val CITY_NAME = "nom_ciudad"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_NUMBER_CLIENT = "cliente_numero"
    const val N_CLIENT = "nCliente"
    const val PARAM_NAV_ROUTE = "nav_ruta"
    const val PARAM_NAV_EVENT_TYPE = "nav_tipoevento"
    const val I_TYPE = "i"
    const val S_TYPE = "s"
    const val NA = "NA"
    const val MY_CREDIT = "miCredito"
    const val MY_CREDIT_DESCRIPTION = "Mi crédito"
    const val CREDIT_ROUTE = "/mi-credito-info"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
}
