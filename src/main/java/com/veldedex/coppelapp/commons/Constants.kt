/*
 * Shared string and Int constants: preference keys, header names, error messages, URL and text
 * separators, database reference names and default values.
 */
package com.veldedex.coppelapp.commons

object Constants {
    const val KEY_CITY_STORES_PREFERENCE = "cityHasStores"
    const val KEY_SITE_TO_STORES_PREFERENCE = "siteToStoreIsActive"
    const val TOKEN_AUTH_SECURITY = "TokenAuthSecurity"
    const val PLUS = "+"
    /**
     * Matches the standard HTTP Authorization header name.
     */
    const val AUTHORIZATION = "Authorization"
    /**
     * Kept as the string "0" rather than an Int.
     */
    const val DEF_SITE_TO_STORES_PREFERENCE = "0"
    const val ERROR_BANNERS_NOT_FOUND = "Error: Banners not found!!"
    const val ERROR_FIREBASE = "Functionality doesn't exist!!"
    /**
     * HTTP_ERROR_UNAUTHORIZED is the text form of the status whose number is ERROR_AUTH_NUM (401),
     * so both describe the same response.
     */
    const val HTTP_ERROR_UNAUTHORIZED = "HTTP 401 Unauthorized"
    const val ERROR_AUTH_NUM = 401
    const val DEFAULT_VALUE = "NA"

    const val VELDEDEX_EMAIL_VALUE = "veldedex-email"
    /**
     * PERCENT_20 is the URL-encoded form of a space, matching BLANK_SPACE.
     */
    const val PERCENT_20 = "%20"
    const val TICKET_FILE_NAME = "purchaseTicket.png"
    const val COMMA = ","
    const val SUCCESS = "SUCCESS"
    const val DATABASE_REFERENCE_TO_LOAN = "prestamo"
    const val DATABASE_REFERENCE_TO_MAINTENANCE = "mantenimiento"

    const val FORMAT = "format"
    const val JSON = "JSON"
    const val KEY_CARRIER_LOCATION_ID = "carrier_location"
    /**
     * PHONE includes the colon of the tel: URI scheme, whereas MAIL_TO_VALUE holds "mailto" with
     * no colon.
     */
    const val PHONE = "tel:"
    const val MAIL_TO_VALUE = "mailto"
    /**
     * Both activity names begin with a dot, the manifest shorthand for a class relative to the app
     * package.
     */
    const val SPLASH_ACTIVITY = ".splash.view.SplashActivity"
    const val SPLASH_ACTIVITY_ALIAS = ".splash.view.SplashActivityAlias"
    /**
     * The location, carrier, store and country defaults are numeric IDs stored as strings.
     */
    const val DEF_LOCATION_ID_PREFERENCE = "10054"
    const val DEF_CARRIER_LOCATION_ID_PREFERENCE = "2"
    const val FIREBASE_AUTH_TOKEN = "FirabaseAuthWithToken"
    const val KEY_LOCATION_ID = "locationId"
    const val KEY_USER_ID = "userId"
    /**
     * DOUBLE_DOTS holds a colon with a space on each side.
     */
    const val DOUBLE_DOTS = " : "
    const val MAINTENANCE_VALUE = "appOnMaintenance"
    const val TOKEN_FLAG_PREFERENCE = "token_inicio_sesion"
    const val CLIENT_PREFERENCE = "cliente"
    const val LANDING_CAMPING_PREFERENCE = "landingCampaign"
    const val PURCHASE_ADDRESS_PREFERENCE = "direccion_compra"
    const val ADDRESS_ID_PREFERENCE = "addressId"
    const val CNOMBRE_CLIENTE_PREFERENCE = "cNombreCliente"
    const val STATE_NUM_PREFERENCE = "num_estado"
    const val CITY_NUM_PREFERENCE = "num_ciudad"
    /**
     * DEF_STORE_ID_PREFERENCE is the key, and DEF_STORE_ID_PREFERENCE_VALUE is its default value.
     */
    const val DEF_STORE_ID_PREFERENCE = "storeid_default"
    const val DEF_STORE_ID_PREFERENCE_VALUE = "10151"
    const val DEF_COUNTRY_ID_PREFERENCE = "1"
    const val SEARCH_DONE_PREFERENCE = "busqueda_realizada"
    const val NCLIENTE_PREFERENCE = "nCliente"
    const val KEY_GPS_DIALOG_PREFERENCE = "show_gps_dialog"
    const val KEY_GPS_LOCATION_PREFERENCE = "checkGPSPosition"
    const val GUEST_FLAG_PREFERENCE = "bInvitado"
    const val STATE_NOM = "nom_estado"
    const val CITY_NOM = "nom_ciudad"
    const val PARENT_ID_CHARACTER_PREFERENCE = "parentId-caracte"
    const val KEY_PARENT_UNIQUE_ID = "parentUniqueID"
    const val KEY_SINGLE_SKU_PREFERENCE = "singleSKUUniqueID"
    const val SEPARATOR = "|"
    const val KEY_ADDRESS_PREFERENCE = "address"
    const val KEY_LOCATION_PREFERENCE = "ubicacion"
    const val ICON_TEMPORALITY_IS_ACTIVE = "iconTemporalityIsActive"
    const val VERIFICATION_TEMPORARY_ICON = "verificationTemporaryIcon"
    const val ICON_TEMPORALITY_IS_ACTIVE_AUX = "iconTemporalityIsActiveAux"
    /**
     * Customer-type codes 0 to 3. Each value is distinct, so they can be compared directly against
     * an Int type field.
     */
    const val CLIENTE_INVITADO = 0
    const val EMPLEADO = 1
    const val CLIENTE_CON_CREDITO = 2
    const val CLIENTE_SIN_CREDITO = 3
    const val SLASH = "/"
    const val BLANK_SPACE = " "
    const val HYPHEN = "-"
    const val EMPTY_VALUE = ""
}
