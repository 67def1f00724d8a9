/*
 * Holds the create-account screen's string constants in one object: symbols and separators, lookup
 * keys, flag and tag names, negative error codes kept as strings, and analytics parameter names
 * with their event values. Each is a compile-time constant, so its value is inlined wherever it is
 * used.
 */
package com.veldedex.coppelapp.create_account.presentation

object CreateAccountConstants {

    const val SYMBOL_MORE: String = "+"
    const val KEY_CITY: String = "nom_ciudad"
    const val KEY_STATE: String = "nom_estado"
    /**
     * These digits are Strings, so they match only text, never Int values.
     */
    const val ZERO: String = "0"
    const val ONE: String = "1"
    const val TWO: String = "2"
    const val SEPARATOR: String =  " - "
    const val IS_FROM_VELDEDEX_MAX: String = "isFromVeldedexMax"
    const val CHROME_PACKAGE: String = "com.android.chrome"
    const val EMPTY = ""
    const val BLANK_SPACE = " "
    const val TAG_DIALOG: String = "dialog"
    const val EXTRA = "extra"

    const val SEX: String = "Male"
    const val MAIL: String = "Correo"

    /**
     * The error codes are text with a leading minus sign, so a match needs the exact string: "-2"
     * matches, but "-02" or the number -2 does not.
     */
    const val KEY_ERROR_VAL_TWO = "-2"
    const val KEY_ERROR_VAL_TEN = "-10"
    const val KEY_ERROR_VAL_THIRTEEN = "-13"
    const val KEY_ERROR_VAL_FIFTEEN = "-15"
    const val KEY_ERROR_VAL_EIGHTEEN = "-18"
    const val KEY_ERROR_VAL_NIGHTEEN = "-19"

    /**
     * These are analytics parameter names; TYPE_EVENT_I is a value, not a key.
     */
    const val ANALYTICS_KEY_TYPE_EVENT = "nav_tipoevento"
    const val ANALYTICS_KEY_NAV_ROUTE = "nav_ruta"
    const val ANALYTICS_KEY_MESSAGE_ERROR = "mensaje_error"
    const val ANALYTICS_KEY_INPUT_ERROR = "input_error"
    const val ANALYTICS_KEY_NAME_INTERACTION = "interaccion_nombre"
    const val ANALYTICS_EVENT_CREATE_ACCOUNT = "creaCuenta"
    const val ANALYTICS_KEY_NAME_CITY = "ciudad_nombre"
    const val ANALYTICS_KEY_NAME_STATE = "estado_nombre"
    const val ANALYTICS_KEY_TYPE_ACCOUNT = "cuenta_tipo"
    const val TYPE_EVENT_I = "i"

}
