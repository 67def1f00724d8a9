/*
 * Defines string constants for reCAPTCHA: names of remote feature flags, analytics parameter keys
 * with their fixed values, and platform labels. LoginViewModel reads PARAM_RECAPTCHA_LOGIN_ENABLED
 * as a flag name and uses the two platform values as a login request's source.
 */
package com.veldedex.coppelapp.core.presentation.captcha

object CaptchaConstants {

    //Feature Flags
    const val IS_RECAPTCHA_CREATE_ACCOUNT_ENABLED = "isRecaptchaEnabled"
    const val IS_RECOVERY_PASS_RECAPTCHA_ENABLED = "isRecaptchaRecoverPasswordEnabled"

    //Params
    const val PARAM_NAV_EVENT_TYPE = "nav_tipoevento"
    const val PARAM_NAV_ROUTE = "nav_ruta"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_STATE_NAME = "estado_nombre"
    const val PARAM_SERVICE_NAME = "servcio_nombre"
    const val PARAM_MESSAGE_TEXT = "mensaje_texto"
    const val PARAM_LOGIN_TYPE = "logueado_tipo"
    const val PARAM_RE_LOGIN = "doReLogin"
    /**
     * This is listed under Params, but LoginViewModel passes it to the functionality check as the
     * name of the login flag.
     */
    const val PARAM_RECAPTCHA_LOGIN_ENABLED = "isRecaptchaLoginEnabled"

    //Values
    const val CAPTCHA_CREATE_ACCOUNT_NAV_ROUTE_VALUE = "/crear-cuenta"
    const val CAPTCHA_CREATE_ACCOUNT_EVENT_TYPE_VALUE = "creaCuenta"
    const val CAPTCHA_CREATE_ACCOUNT_NAV_ROUTE_VELDEDEX_MAX_VALUE = "/ejemplo-plus/crear-cuenta"
    const val CAPTCHA_CREATE_ACCOUNT_EVENT_TYPE_VELDEDEX_MAX_VALUE = "creaCuentaejemploPlus"
    const val NAV_EVENT_TYPE_VALUE = "i"
    const val INTERACTION_NAME_VALUE = "Mensaje error captcha"
    const val SERVICE_NAME_VALUE = "Recaptcha"
    const val LOGIN_TYPE_VALUE_EMAIL = "Correo"

    /**
     * The two platform values differ only by case. LoginViewModel uses the capitalised one when
     * Google Play services are available.
     */
    const val PLATFORM_WITHOUT_GOOGLE_SERVICES_VALUE = "android"
    const val PLATFORM_GOOGLE_SERVICES_VALUE = "Android"
}
