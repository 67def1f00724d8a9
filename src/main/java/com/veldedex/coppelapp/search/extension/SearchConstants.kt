/*
 * Shared search constants: the default for model fields, a 500 delay value, a dialog tag, a route
 * and a parameter name.
 */
package com.veldedex.coppelapp.search.extension

object SearchConstants {

    const val DEFAULT_VALUE = ""
    const val DELAY_500 = 500L
    const val FRAGMENT_TAG = "searchDialog"
    const val NAV_ROUTE_VALUE = "/buscador"
    const val OPTION_TEXT_PARAMETER = "texto_opción"
}
