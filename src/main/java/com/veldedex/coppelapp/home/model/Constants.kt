/*
 * Groups compile-time string constants: preference keys, package names, tags, flags and fixed
 * identifiers used elsewhere in the app.
 */
package com.veldedex.coppelapp.home.model

object Constants {

    const val EMPTY_STRING = ""

    const val SHARED_APP_STRING = "compartir-app"
    const val MIME_TYPE = "text/plain"
    const val INTERACTION_FLAG = "i"
    const val NAV_EVENT_FLAG = "s"
    const val SOCIAL_STRING = "social"
    const val CLIENTS_STRING = "cliente"
    const val LATERAL_MENU_STRING = "menu_lateral"
    /**
     * SharedPreferences keys; reads and writes must use the same key to reach a stored value.
     */
    const val PERIODICO_KEY_SHARED_PREFERENCE = "periodico_veldedex"
    const val WHATSAPP_KEY_SHARED_PREFERENCE = "whatsapp_veldedex"
    const val CITY_NAME_KEY_SHARED_PREFERENCE = "nom_ciudad"
    const val STATE_NAME_KEY_SHARED_PREFERENCE = "nom_estado"
    /**
     * Android package names identifying other apps.
     */
    const val PACKAGE_NAME_AFORE = "mx.com.procesar.aforemovil"
    const val PACKAGE_NAME_SWEEPSTAKES_CONTESTS = "mx.com.sorteos.concursos"
    const val PACKAGE_NAME_MIAPP = "mx.com.miapp"
    const val PACKAGE_NAME_CLUB_PROTECTION = "com.veldedex.clubproteccion"
    /**
     * Both prefixes end in a space, so appended text follows directly after the dash.
     */
    const val TOOLS_TAG = "Herramientas - "
    const val SERVICES_TAG = "Servicios - "
    const val SURVEY_FORM_ID = "2832"
    const val PATH_EVENT = "/menu-general/herramientas-servicios"
    const val SECTION_GENERAL_MENU = "menuGeneral"
}
