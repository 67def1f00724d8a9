/*
 * Collects the fixed strings that the Veldedex Pay screens share: analytics labels, key names,
 * push paths, routes, toolbar titles, profile types and error codes. Every member except the last
 * is a const, which Kotlin copies into each place that uses it, so changing one needs the callers
 * rebuilt. The single var at the end is read at run time and is shared by every screen in the
 * process.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation

/**
 * Shared texts for the Veldedex Pay screens. Analytics labels, route paths and argument keys must
 * match what their readers expect exactly, including accents and case.
 */
object VeldedexPayConstants {
    const val VELDEDEX_PAY_NODE = "coppelpay"
    const val VELDEDEX_PAY_ELEMENT_BACK = "Regresar"
    const val VELDEDEX_PAY_ELEMENT_QUERY = "Dudas"
    const val VELDEDEX_PAY_ELEMENT_CONTINUE = "Continuar"
    const val QUESTION_EVENT_EXPAND = "Desplegar pregunta"
    const val QUESTION_EVENT_COLLAPSE = "Contraer pregunta"
    const val VIEW_TYPE_LIST = "Lista"
    const val VIEW_TYPE_MAP = "Mapa"
    const val FIND_IP = "find_ip"
    const val VELDEDEX_PAY_BENEFIT_OFFER = "Ver ofertas"
    const val VELDEDEX_PAY_BENEFIT_COMMERCE = "Ver comercios"
    const val VELDEDEX_PAY_BENEFIT_STORES_NEARBY = "Ver tiendas cerca"
    /**
     * Same text as VELDEDEX_PAY_BENEFIT_STORES_NEARBY, so events using either name cannot be told
     * apart by value.
     */
    const val VELDEDEX_PAY_INTERACTION_STORES = "Ver tiendas cerca"
    const val VELDEDEX_PAY_INTERACTION_LOGIN = "iniciar sesion"
    const val VELDEDEX_PAY_INTERACTION_QUESTION = "Preguntas frecuentes"
    const val VELDEDEX_PAY_INTERACTION_REQUISITS = "Consulta requisitos"
    const val VELDEDEX_PAY_INTERACTION_CLOSE = "Cerrar"
    const val VELDEDEX_PAY_INTERACTION_CUSTOMER_SERVICE = "Contactar a servicio al cliente"
    const val VELDEDEX_PAY_COUNT_ONBOARDING = "count"
    const val VELDEDEX_PAY_FLAG_ONBOARDING = "hideOnBoarding"
    const val VELDEDEX_PAY_SHOW_DIALOG_ONBOARDING = "hideDialogOnBoarding"
    const val VELDEDEX_PAY_POSITION_ONBOARDING = "position"
    /**
     * One past the highest screen string in OnBoardingCountsEnum, whose screens run from "0" to
     * "3".
     */
    const val VELDEDEX_PAY_LASTSCREEN_ONBOARDING = "4"
    /**
     * Shown to the user, unlike QUESTION_RESULT_ERROR, which is a short code string.
     */
    const val AFFILIATE_RESULT_ERROR = "En este momento no hay tiendas de este tipo en tu ubicación."
    const val QUESTION_RESULT_ERROR = "error"

    // Constants path push notifications
    const val PATH_PUSH_INVITATION = "invitacioncoppelpay"
    const val PATH_PUSH_BENEFIT = "beneficiocoppelpay"
    const val PATH_PUSH_WARNING = "advertenciacoppelpay"

    // Constants to REQUIREMENT SCREEN
    const val REQUIREMENT_ARGUMENT = "userProfileArg"
    const val CATEGORY_ARGUMENT_ID = "categoryId"
    const val PROFILE_TYPE_GUEST = "invitado"
    const val PROFILE_TYPE_EMPLOYEE = "Colaborador"
    const val PROFILE_TYPE_CANDIDATE = "Candidato"
    const val REQUIREMENT_INTERACTION_BUTTON = "Solicita tu credito"
    const val REQUIREMENT_INTERACTION_LINK = "Link tienda.example"
    /**
     * Each modal label joins the question and the chosen answer with a hyphen, so the two labels
     * differ only after the hyphen.
     */
    const val REQUIREMENT_INTERACTION_MODAL_HIDE = "¿Quieres usar Pago Tienda?-Ahora no"
    const val REQUIREMENT_INTERACTION_MODAL_SHOW = "¿Quieres usar Pago Tienda?-Consulta requisitos"

    /**
     * All three routes share the "/veldedex-pay/" prefix, and a route matches only if it is
     * exactly the same text.
     */
    const val VELDEDEX_PAY_NODE_ROUTE = "/veldedex-pay/landing-veldedex-pay"
    const val VELDEDEX_PAY_FIREBASE_NODE = "veldedexPay"

    /**
     * Same text as VELDEDEX_PAY_INTERACTION_REQUISITS, while QUESTIONS_TOOLBAR differs from
     * VELDEDEX_PAY_INTERACTION_QUESTION only by the capital F in "Frecuentes".
     */
    const val REQUIREMENTS_TOOLBAR = "Consulta requisitos"
    const val VELDEDEX_PAY_REQUIREMENTS_ROUTE = "/veldedex-pay/consulta-requisitos"
    const val QUESTIONS_TOOLBAR = "Preguntas Frecuentes"
    const val VELDEDEX_PAY_QUESTION_ROUTE = "/veldedex-pay/preguntas-frecuentes"

    /**
     * These are single letters compared as strings, so "n" would not equal PUNCTUALITY_N.
     */
    const val PUNCTUALITY_N = "N"
    const val PUNCTUALITY_A = "A"

    /**
     * The error codes are negative numbers kept as strings, so they must be compared as text, not
     * parsed into integers.
     */
    const val ERROR_CODE_DELIVERY_CITY = "-10"
    const val ERROR_CODE_FUNCTIONALITY_DISABLED_FURNITURE = "-11"

    // Constants Tags Location and Dialogs
    const val TAG_LOCATION = "Location"
    const val TAG_LOCATION_DEF_ERROR = "Error"
    const val TAG_DIALOG = "dialog"
    const val CITY_NUM = "num_ciudad"

    /**
     * This is the only mutable member, and it lives on a singleton object, so a value written by
     * one screen is what every other screen reads next.
     */
    var VELDEDEX_PAY_ROUTE_TOOLBAR = ""
}
