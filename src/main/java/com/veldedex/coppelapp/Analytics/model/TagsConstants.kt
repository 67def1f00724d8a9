/*
 * Collects the Bundle keys and fixed values shared by the analytics code, so screens such as
 * IdentifierActivity build their event parameters from one set of names instead of literal
 * strings.
 */
package com.veldedex.coppelapp.Analytics.model

/**
 * Objeto que expone nombres para los componentes de analytics
 */
object TagsConstants {
    const val EMPTY = ""
    const val NAV_ROUTE = "nav_ruta"
    /**
     * IdentifierActivity uses this as the NAV_EVENT_TYPE value in trackScreenView, and I_TYPE in
     * trackCloseClick.
     */
    const val S_TYPE = "s"
    const val NAV_EVENT_TYPE = "nav_tipoevento"
    const val I_TYPE = "i"
    const val PROMO_TEXT = "promo_texto"
    const val PROMO_COMPONENT = "promo_componente"
    const val PROMO_POSITION = "promo_posicion"
    const val PROMO_CREATIVE = "promo_creativo"
    const val PROMO_ID = "promo_id"
    const val STATE_NAME = "estado_nombre"
    const val NA = "NA"
    const val CITY_NAME = "ciudad_nombre"
    const val EMPLOYEE_NUMBER = "colaborador_numero"
    const val CLIENT_NUMBER = "cliente_numero"
    const val INTERACTION_NAME = "interaccion_nombre"
    const val STATE_NAME_DESCRIPTION = "nom_estado"
    const val CITY_NAME_DESCRIPTION = "nom_ciudad"
}
