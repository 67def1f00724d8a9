package com.veldedex.coppelapp.veldedex_pay.domain.analytics

/**
 * Every event shares the name "veldedexPay". Events are told apart by nav_tipoevento: "s" for screen
 * views, "i" for interactions.
 */
object ConstantAnalytic {
    const val EMPTY_STRING = ""
    const val NAV_EVENT_TYPE_VALUE_S = "s"
    const val NAV_EVENT_TYPE_VALUE_I = "i"
    const val NAV_USER_TYPE_VALUE = "invitado"
    const val NAV_RUTA_VALUE_ONBOARDING = "/onboarding-veldedex-pay"
    const val NAV_RUTA_VALUE_AFFILIATES = "/veldedex-pay/tiendas-cercanas"

    const val PARAM_NAME_ANALYTIC = "veldedexPay"
    /**
     * Changing any key renames that parameter in all events logged from now on.
     */
    const val PARAM_NAV_RUTA = "nav_ruta"
    const val PARAM_TYPE_EVENT = "nav_tipoevento"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_STATE_NAME = "estado_nombre"
    const val PARAM_STEP_NUMBER = "paso_num"
    const val PARAM_USER_TYPE = "tipo_usuario"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    const val PARAM_VIEW_TYPE = "tipo_vista"
    const val PARAM_QUESTION_NAME = "pregunta_nombre"
}
