/*
 * Holds the event name, Bundle keys and value strings for the profile analytics events. The
 * VALUE_EVENT_TYPE and key constants are what RecoveryPasswordAnalytics writes. The rest are plain
 * strings for its route, event type, interaction and account type arguments and for screen names.
 */
package com.veldedex.coppelapp.user_profile.domain.analytics

object UserProfileAnalyticsConstants {
    /**
     * Every RecoveryPasswordAnalytics event uses this one name, so only the route and interaction
     * parameters tell the events apart.
     */
    const val VALUE_EVENT_TYPE = "cambiarContraseña"
    const val PARAM_NAV_ROUTE = "nav_ruta"
    const val PARAM_NAV_EVENT_TYPE = "nav_tipoevento"
    /**
     * These two are the only event-type values defined here for the nav_tipoevento key.
     */
    const val PARAM_NAV_EVENT_TYPE_I_VALUE = "i"
    const val PARAM_NAV_EVENT_TYPE_S_VALUE = "s"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    const val PARAM_INTERACTION_NAME_CREATE_ACCOUNT = "Crea tu cuenta"
    const val PARAM_INTERACTION_NAME_CONTINUE = "Continuar"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_STATE_NAME = "estado_nombre"
    const val PARAM_ACCOUNT_TYPE = "cuenta_tipo"

    /**
     * Route values begin with "/", unlike the screen names, which are plain titles.
     */
    const val NAV_ROUTE_CREATE_NEW_PASSWORD = "/crea-nueva-contraseña"
    const val SCREEN_NAME_CREATE_NEW_PASSWORD_VALUE = "Crea nueva contraseña"
    const val PARAM_ACCOUNT_TYPE_EMAIL = "Correo"
    const val SCREEN_CLASS_MAIN_ACTIVITY_VALUE = "MainActivity"

    const val SCREEN_NAME_MY_ACCOUNT_PROFILE_VALUE = "Mi cuenta - Perfil"

    const val SCREEN_NAME_CHANGE_YOUR_PASSWORD = "Cambia tu contraseña"
    const val INTERACTION_TYPE_CHANGE_PASSWORD = "Cambiar contraseña"
    const val INTERACTION_NAME_RETURN_VALUE = "Regresar"
    const val PARAM_NAV_ROUTE_CHANGE_YOUR_PASSWORD_VALUE = "/cambia-tu-contraseña"

    /**
     * The modal strings come in pairs: one ends in "- Llegada" and the other in "- Cerrar", for
     * each modal.
     */
    const val MODAL_SUCCESSFUL_PASSWORD_CHANGED_SHOW = "Modal: ¡Listo! Cambiaste tu contraseña - Llegada"
    const val MODAL_SUCCESSFUL_PASSWORD_CHANGED_CLOSED = "Modal: ¡Listo! Cambiaste tu contraseña - Cerrar"
    const val MODAL_FAILURE_PASSWORD_CHANGED_SHOW_LAST_MAIL = "Modal error: Revisa tu correo electrónico de nuevo - Llegada"
    const val MODAL_FAILURE_PASSWORD_CHANGED_CLOSED_LAST_MAIL = "Modal error: Revisa tu correo electrónico de nuevo - Cerrar"
    const val MODAL_FAILURE_PASSWORD_CHANGED_SHOW_GEN = "Modal error: Ocurrió un error, servicio no disponible - Llegada"
    const val MODAL_FAILURE_PASSWORD_CHANGED_CLOSED_GEN = "Modal error: Ocurrió un error, servicio no disponible - Cerrar"
}
