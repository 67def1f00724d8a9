/*
 * Defines string constants for AppsFlyer analytics: parameter keys, fixed parameter values,
 * product and payment labels, and event names with short tags. All members are compile-time consts
 * in one object, so every use is inlined as a literal and no state is kept. Comment lines group
 * the values, and several key strings appear under more than one name.
 */
package com.veldedex.coppelapp.core.presentation.appsflyer

object AppsFlyerConstants {

    //Global
    const val SPACE = " "
    const val EMPTY = ""
    const val NA_APPSFLYER_VALUE = "NA"
    const val SIGN_PLUS = "+"

    //Prefix
    const val PARAM_HELP_CONTACT = "contacto_ayuda"
    const val PARAM_SOCIAL_NETWORK = "red_social"
    const val PARAM_STATE_NAME = "estado_nombre"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_TYPE_CLIENT = "cliente_tipo"
    const val PARAM_TYPE_MAINTENANCE = "mantenimiento_tipo"
    const val PARAM_DIS_TYPE = "tipo_dis"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    /**
     * These key strings match the params of the same names in CaptchaConstants, and each object
     * keeps its own copy.
     */
    const val PARAM_NAV_EVENT_TYPE = "nav_tipoevento"
    const val PARAM_NAV_ROUTE = "nav_ruta"

    //Values
    const val SELECTION_HELP_CONTACT = "Seleccion - Contacto de ayuda"
    const val SELECTION_SOCIAL_NETWORK = "Seleccion - Red social"
    /**
     * Route values start with a slash, in the same form as the nav_ruta values in
     * CaptchaConstants.
     */
    const val MAINTENANCE_ROUTE = "/pantalla-mantenimiento"
    const val MAINTENANCE_SERVICES_ROUTE = "/pantalla-mantenimiento-servicios"
    const val MAINTENANCE = "mantenimiento"
    const val CLOTHES_APPSFLYER_VALUE = "ROPA"
    const val FURNITURE_APPSFLYER_VALUE = "MUEBLE"
    const val GUEST = "invitado"
    const val CLIENT = "cliente"
    const val COLLABORATOR = "colaborador"


    //Constants
    const val PAY = "Abonos"
    const val COUNTED = "Contado"
    const val VELDEDEX_CREDIT = "Crédito Ejemplo"
    const val PAY_THIRD_PARTIES = "Abonar a terceros"
    const val CREDITS_AND_LOANS = "Abonos y préstamos"
    const val CREDITS_TO_THIRD_PARTIES = "Abonos a terceros"
    const val PERSONAL_LOAN = "Prestamo personal"

    const val CELL = "celular"
    const val EMAIL = "correo"
    const val CUSTOMER_NUMBER = "md_cliente_numero"
    const val CLIENT_TYPE = "md_cliente_tipo"
    const val LOGGED_TYPE = "md_logueado_tipo"
    const val STATE_NAME = "nom_estado"
    const val CITY_NAME = "nom_ciudad"
    /**
     * CITY_NAM has the same string as CITY_NAME and STATE_NAM the same as STATE_NAME, so either
     * name gives an identical key.
     */
    const val CITY_NAM = "nom_ciudad"
    const val STATE_NAM = "nom_estado"

    /**
     * These single-letter values keep their case as written: C and T are upper case and i and s
     * are lower case, so comparisons must match exactly.
     */
    const val C_VALUE = "C"
    const val I_TYPE = "i"
    const val S_TYPE = "s"
    const val T_VALUE = "T"
    const val END_SEARCH = "md_terminoBusqueda"

    //Appsflyer Values
    const val PRODUCT_DISCOUNT = "af_prod_descuento"
    //Initiated Checkout: af_starOrden
    const val ORDER_START = "af_starOrden"
    //Search: af_busqueda
    const val SEARCH = "af_busqueda"
    //Login: af_login
    const val LOG_IN = "af_login"
    //Home Page: af_pvhomePage
    const val HOME_PAGE = "af_pvhomePage"
    //ADD TO CART: ATC
    const val TAG_ADD_TO_CART = "ATC"
    //FINISH CHECKOUT: FCK
    const val TAG_FINISH_CHECKOUT = "FCK"
    //INITIALIZE CHECKOUT: ICK
    const val TAG_INIT_CHECKOUT = "ICK"
    //VIEW PRODUCT DETAIL: DP
    const val TAG_VIEW_DP = "DP"
}
