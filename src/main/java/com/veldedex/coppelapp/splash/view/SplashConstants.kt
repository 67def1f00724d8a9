/*
 * Holds the query parameter keys for store, state, city and carrier location, each paired by name
 * with a fallback value; the coordinates default to text, not numbers.
 */
package com.veldedex.coppelapp.splash.view

object SplashConstants {

    const val PARAM_STORE_ID = "storeid_default"
    const val PARAM_STATE_NUMBER = "num_estado"
    const val PARAM_STATE_NAME = "nom_estado"
    const val PARAM_CITY_NUMBER = "num_ciudad"
    const val PARAM_CITY_NAME = "nom_ciudad"

    const val DEFAULT_VALUE = ""
    const val DEFAULT_VALUE_STORE_ID = "10151"
    const val DEFAULT_VALUE_STATE_NUMBER = "25"
    const val DEFAULT_VALUE_STATE_NAME = "DISTRITO FEDERAL"
    const val DEFAULT_VALUE_CITY_NUMBER = "84"
    const val DEFAULT_VALUE_CITY_NAME = "DISTRITO FEDERAL"

    const val PARAM_CARRIER_LOCATION = "carrier_location"
    const val DEFAULT_CARRIER_LOCATION = "9"
    const val DEFAULT_LATITUDE = "0.000"
    const val DEFAULT_LONGITUDE = "0.000"

}
