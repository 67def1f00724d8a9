/*
 * Gathers the fixed strings used when cart analytics are reported: default reply values, payload
 * parameter keys, interaction names and event names. The builders and callers all read these
 * constants, so each key or value is spelled in one place.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils

object CartAnalyticsConstants {
    /**
     * REPLY_DEFAULT_NA fills any field the cart builders have no data for, and
     * REPLY_DEFAULT_NAV_RUTA is the route every cart event built here carries.
     */
    const val REPLY_DEFAULT_NAV_RUTA = "/carrito"
    const val REPLY_DEFAULT_NAV_EVENT_TYPE_S = "s"
    const val REPLY_DEFAULT_NAV_EVENT_TYPE_I = "i"
    const val REPLY_DEFAULT_CURRENCY = "MXN"
    const val REPLY_DEFAULT_NA = "NA"

    /**
     * These are payload keys, so changing a value changes the key the reporting side receives.
     */
    const val PARAM_CART_ID = "carrito_id"
    const val PARAM_CART_TOTAL = "carrito_monto"
    const val PARAM_NAV_RUTA = "nav_ruta"
    const val PARAM_NAV_EVENT_TYPE = "nav_tipoevento"
    const val PARAM_STATE_NAME = "estado_nombre"
    const val PARAM_CITY_NAME = "ciudad_nombre"
    const val PARAM_POSTAL_CODE = "codigo_postal"
    const val PARAM_QUANTITY_SAVE = "prod_cantidad_guard"
    const val PARAM_PROD_SAVE_LIST = "prod_lista_guard"

    const val PARAM_PROD_QUANTITY = "prod_cantidad"

    const val PARAM_TOTAL_PC = "montoPC"
    const val PARAM_TOTAL_MP = "montoMP"
    const val PARAM_TOTAL_SHIPPING_COST = "monto_envio"

    const val PARAM_PROD_LIST = "prod_lista"
    const val PARAM_PROD_LIST_COP = "prod_lista_cop"
    const val PARAM_PROD_LIST_MKP = "prod_lista_mkp"
    const val PARAM_PRODUCT_SKU = "prod_sku"
    const val PARAM_PRODUCT_NAME = "prod_nombre"
    const val PARAM_PRODUCT_PRICE = "prod_precio"
    const val PARAM_PRODUCT_PRICE_DISCOUNT = "prod_precio_desc"
    const val PARAM_SAVE_TOTAL = "guardado_monto"
    const val PARAM_INTERACTION_NAME = "interaccion_nombre"
    /**
     * Unlike the keys above, these are values: the interaction names a payload can report.
     */
    const val INTERACTION_DELETE_PRODUCT = "Eliminar producto"
    const val INTERACTION_PRODUCT_INFO_SELECTION = "Selección de informacion producto"
    const val INTERACTION_SAVE_FOR_LATER = "Guardar para despues"

    const val EVENT_CART = "carrito"
    const val EVENT_CART_RESUME = "carritoResumen"
}
