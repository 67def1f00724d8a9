/*
 * Holds the fixed strings for product-list analytics: category level labels, short level codes,
 * event and interaction names, parameter keys and search routes.
 */
package com.veldedex.coppelapp.product_list.domain.analytics.utils

object ProductListAnalyticsConstants {
    /**
     * getCategoryLevel and itemListId pick one of these four labels from a segment count of one to
     * four.
     */
    const val FIRST_LEVEL = "Primer nivel"
    const val SECOND_LEVEL = "Segundo nivel"
    const val THIRD_LEVEL = "Tercer nivel"
    const val FOURTH_LEVEL = "Cuarto nivel"

    /**
     * getLevelName picks one of these codes by segment count and wraps it as "/<code>/lp".
     */
    const val LEVEL_NAME_ONE = "1n"
    const val LEVEL_NAME_TWO = "2n"
    const val LEVEL_NAME_THREE = "3n"
    const val LEVEL_NAME_FOUR = "4n"

    const val GO_BACK_EVENT = "Regresar"
    const val LIST_PRODUCT_EVENT = "listadoProducto"
    const val SEARCH_EVENT = "buscador"
    const val OPEN_SEARCH = "Lupa - Abrir buscador"
    const val OPEN_CART = "Abrir carrito"

    const val INTERACTION_SHOW_LIST = "Visualización listado -"
    const val INTERACTION_SELECT_PRODUCT = "Listado de producto - Selección de producto"

    const val RESULTS_PAGINATION = "resultados_paginacion"
    const val PAGINATION_CURRENT = "paginacion_actual"
    const val PAGINATION_TOTAL = "paginacion_total"
    const val RESULTS_LIST = "resultados_lista_"
    const val FILTER_LIST = "filtros_lista"
    const val FILTER_PRICE = "filter_price"
    const val PROD_SKU = "prod_sku"
    const val PRODUCT_NAME = "prod_nombre"
    const val PRODUCT_PRICE = "prod_precio"
    const val PRODUCT_PRICE_DISCOUNT = "prod_precio_desc"
    const val DEPARTMENT_ID = "departamento_id"
    const val SELLER_ID = "seller_id"
    const val LIST_SUGGESTED_WORD = "lista_palabras_sugerida"
    /**
     * itemListId joins these prefixes directly to the search text; the trailing "|LP|" separates
     * the label from that text.
     */
    const val RULE_SEARCH_LP = "Regla de búsqueda|LP|"
    const val TERM_SEARCH_LP = "Término de búsqueda|LP|"
    const val RESULTS_TOTAL = "resultados_total"
    const val SEARCH_TERM = "busqueda_termino"

    const val ROUTE_SEARCH = "/buscador/lp/"
    const val ROUTE_NOT_FOUND_SEARCH_BY_SUGGESTED = "/buscador/sin-resultados-con-sugerencia"
    /**
     * itemListId needs the route to equal this string exactly before it uses the term prefix
     * instead of the rule or level prefix.
     */
    const val ROUTE_SEARCH_TERM = "/buscador/lp/termino"
}
