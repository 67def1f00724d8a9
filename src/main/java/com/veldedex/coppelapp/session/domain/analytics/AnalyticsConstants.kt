/*
 * Holds the Firebase parameter keys, event names, routes, screen names and interaction labels that
 * the analytics classes in this package put into their event bundles. They are compile-time
 * constants, so editing one changes what every caller logs after a rebuild. Some values appear
 * twice under different names, and editing one leaves its twin unchanged.
 */
package com.veldedex.coppelapp.session.domain.analytics

object AnalyticsConstants {
    const val NAV_ROUTE_NORMAL_LOGIN = "/login-normal"
    const val CONTEXTUAL_SCREEN_NAME = "Login contextual"
    const val NORMAL_LOGIN_SCREEN_NAME = "Login normal"
    const val LOGIN_CLASS_NAME =  "MainActivity"
    const val PARAM_NAV_ROUTE = "nav_ruta"
    const val NAV_ROUTE_NORMAL_LOGIN_VALUE =  "/login-normal"

    /**
     * NAV_EVENT_TYPE_S_VALUE and NAV_EVENT_TYPE_I_VALUE repeat the "s" and "i" of S_TYPE and
     * I_TYPE below; the event classes that fix nav_tipoevento import I_TYPE.
     */
    const val PARAM_NAV_EVENT_TYPE =  "nav_tipoevento"
    const val NAV_EVENT_TYPE_S_VALUE =  "s"
    const val NAV_EVENT_TYPE_I_VALUE  =  "i"

    const val PARAM_STATE_NAME  =  "estado_nombre"
    const val PARAM_CITY_NAME  =  "ciudad_nombre"
    const val  PARAM_ACCOUNT_TYPE  =  "cuenta_tipo"
    /**
     * Same text as the preference key that ContextualLoginSucceedAnalytics reads for the session
     * type, though that class passes the literal rather than this constant.
     */
    const val  CUSTOMER_EMAIL  = "emailCliente"
    const val SERVICE_ERROR_LOGIN =  "Error en servicio al hacer un login"
    const val  USER_LOGIN = "logueado_usuario"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    const val   INT_LOGIN = "Iniciar sesion"
    const val   INT_FORGOT_PASSWORD = "¿Olvidaste tu contraseña?"
    const val   INT_CONTINUE = "Continuar"
    const val INTERACTION_TYPE_RETURN = "Regresar"
    const val  INTERACTION_TYPE_CLOSE =  " - Cerrar"
    const val  INTERACTION_TYPE_CREATE_ACCOUNT =  " - Crear una cuenta"
    const val INTERACTION_TYPE_EMAIL_MODAL = "Modal: No hay cuenta con este correo, intenta con otro"
    const val INTERACTION_TYPE_CHANGE_PASSWORD_MODAL =  "Modal: No podemos cambiar tu contraseña en este momento"
    const val INTERACTION_TYPE_WRONG_DATA_ERROR =  "Error: Este dato es incorrecto. Revisa e intenta de nuevo"
    const val INTERACTION_TYPE_LOGIN_WITH_NEW_PASS_MODAL = "Modal: Inicia sesión con tu nueva contraseña"

    /**
     * Key for the session type in the captcha and contextual-success events; LoginAnalytics sends
     * "Correo" under PARAM_ACCOUNT_TYPE instead.
     */
    const val LOG_TYPE = "logueado_tipo"
    /**
     * Used as a bundle key in ContextualLoginSucceedAnalytics, where the literal "userId" is also
     * the preference key; ErrorLoginAnalytics sends its user id under PARAM_USER_ID ("user_id")
     * instead.
     */
    const val USER_ID = "userId"
    const val PARAM_CLIENT_NUMBER = "cliente_numero"


    const val EVENT_TYPE_RESPONSE_SERVICE_LOGIN = "respuestaServicioLogin"
    const val PARAM_CLIENT_TYPE = "cliente_tipo"
    const val PARAM_NA_VALUE = "N/A"
    const val PARAM_USER_ID = "user_id"
    const val PARAM_ERROR_ID = "error_id"
    const val PARAM_ERROR_MESSAGE = "error_mensaje"
    const val PARAM_RESPONSE_TIME = "tiempo_respuesta"

    const val  CONTEXTUAL_LOGIN  = "loginContextual"

    const val CART_ID = "carrito_id"

    const val CONTEXTUAL_LOGIN_SUCCEED  = "loginContextualExito"
    const val LOGIN_SUCCEED_ROUTE   = "/login-exitoso"
    const val LOGIN_SUCCEED_MESSAGE   = "Se hizo login con éxito"
    const val  LOGOUT_SUCCEED  = "logoutExitoso"
    const val  LOGOUT_SUCCEED_ROUTE = "/logout-exitoso"
    const val  LOGOUT_SUCCEED_INTERACTION = "Se hizo logout con éxito"
    const val TYPE_SESSION_EMAIL = "Correo"
    const val CHECK_YOUR_EMAIL_ROUTE = "/revisa-tu-correo-electronico"
    const val EVENT_TYPE_LOGIN = "login"
    const val EVENT_TYPE_CHANGE_PASSWORD_VALUE = "cambiarContraseña"
    const val PASS_RECOVERY_ROUTE = "/cambia-tu-contraseña"
    const val PARAM_EVENT_TYPE_PASSWORD_RECOVERY = "recuperaContrasenaReCaptcha"
    const val PARAM_NAV_ROUTE_PASSWORD_RECOVERY =   "/recupera-contrasena"
    const val S_TYPE = "s"
    const val I_TYPE = "i"
}
