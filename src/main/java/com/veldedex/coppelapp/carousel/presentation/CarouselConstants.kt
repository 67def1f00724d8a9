/*
 * Holds the string keys and values the carousel code uses for analytics events and parameters,
 * fixed labels, and ribbon custom-field names. It also holds the names, screens, routes and tag
 * keys that CarouselType combines into its four entries. Being const vals, they are inlined at
 * compile time, so a changed value takes effect only where code is recompiled.
 */
package com.veldedex.coppelapp.carousel.presentation

object CarouselConstants {
    const val CAROUSEL_BESTSELLER = "Productos más vendidos"
    const val CAROUSEL_MOSTWANTED = "Productos más buscados"
    const val CAROUSEL_RECOMMENDED = "Productos recomendados"
    const val DEFAULT_VALUE = ""
    const val FIREBASE_EVENT_CAROUSEL: String = "ICCarrusel"
    const val TAG_HOME: String = "home"
    /**
     * TAG_INTERACTION holds the same key as PARAM_INTERACTION_NAME, so both name one parameter.
     */
    const val TAG_INTERACTION: String = "interaccion_nombre"
    const val TAG_TITLE: String = "title"
    const val TAG_SHOW_MORE: String = "button"
    const val TAG_INTERAC_TITLE: String = "Selección título carrusel"
    const val TAG_INTERAC_BUTTON: String = "Ver más"
    const val TAG_CARROUSEL: String = "LP"
    const val TAG_IC: String = "IC"
    const val INTERACTION_SELECT_PRODUCT_CAROUSEL: String = "Selección de producto en carrusel"
    const val INTERACTION_ADD_TO_CART: String = "Agregar a carrito"
    /**
     * Same value as PARAM_NAV_EVENT_TYPE.
     */
    const val TAG_NAV_EVENT: String = "nav_tipoevento"
    const val TAG_LEVEL_UNDEFINED: String = "UNDEFINED"
    const val TAG_LEVEL_APP: String = "level"
    const val TAG_APP: String = "APP"
    const val TAG_GRID: String = "GRID"
    /**
     * These two customFields keys are where setRibbons reads the ribbon color and name.
     */
    const val NAME_COLOR_VALUE = "c_color_price"
    const val NAME_PRICE_VALUE = "c_name_price"
    const val PRICE_DISPLAY = "Display"
    const val PRICE_OFFER = "Offer"
    const val OFFER_VALUE = ""
    const val DISPLAY_VALUE = ""
    const val CITY_KEY = "nom_estado"
    const val ESTATE_KEY = "nom_ciudad"
    const val TAG_EVENT_CARRUSEL = "carrusel"
    /**
     * TAG_TYPE_EVENT and EVENT_TYPE_VALUE both hold "i".
     */
    const val TAG_TYPE_EVENT: String = "i"
    const val EVENT_TYPE_VALUE: String = "i"

    const val PARAM_NAV_ROUTE: String = "nav_ruta"
    const val PARAM_INTERACTION_NAME: String = "interaccion_nombre"
    const val PARAM_ANALYTICS_SEND: String = "tagsAlreadySent"
    const val PARAM_PRODUCT_SKU: String = "prod_sku"
    const val PARAM_PRODUCT_NAME: String = "prod_nombre"
    const val PARAM_PRODUCT_PRICE: String = "prod_precio"
    const val PARAM_PRODUCT_PRICE_WITH_DISCOUNT: String = "prod_precio_desc"
    const val PARAM_BEST_SELLER_MOST_SEARCHED_SEND = "is_best_seller_most_searched_send"
    const val PARAM_NAV_EVENT_TYPE: String = "nav_tipoevento"
    const val PARAM_ESTATE_NAME: String = "estado_nombre"
    const val PARAM_CITY_NAME: String = "ciudad_nombre"
    const val PARAM_PRODUCT_POSITION: String = "prod_posicion"
    const val PARAM_CAROUSEL_ID: String = "carrusel_id"
    /**
     * setRibbons skips a ribbon only when its color matches this text and its name matches
     * TITLE_RIBBON_APPLY, both ignoring case. It compares with literals of the same text, so
     * changing these constants alone does not change which ribbons are skipped.
     */
    const val COLOR_RIBBON_NONE: String = "none"
    const val TITLE_RIBBON_APPLY: String = "No aplica"

    const val CAROUSEL_TYPE: String = "carouselType"
    const val ITEM_ID: String = "itemID"



    /**
     * PREDICT_CAROUSEL_HOME_NAME and PREDICT_SCREEN_HOME share the text "Home" but fill different
     * CarouselType fields, carouselName versus screen.
     */
    const val PREDICT_CAROUSEL_RECOMMENDED_NAME: String = "Recommended"
    const val PREDICT_CAROUSEL_ALSO_BOUGHT_NAME: String = "Also bought"
    const val PREDICT_CAROUSEL_HOME_NAME: String = "Home"
    const val PREDICT_CAROUSEL_RELATED_NAME: String = "Related"

    const val PREDICT_SCREEN_HOME: String = "Home"
    const val PREDICT_SCREEN_PRODUCT_DETAIL: String = "DPD"

    const val PREDICT_ROUTE_HOME: String = "/home"
    const val PREDICT_ROUTE_PRODUCT_DETAIL: String = "/detalle-producto"

    /**
     * Each carousel has a visibility, title and count key, and CarouselType pairs each key with
     * its name, screen and route.
     */
    const val PREDICT_CAROUSEL_RECOMMENDED_VISIBILITY_TAG: String = "carrouselZenvoto"
    const val PREDICT_CAROUSEL_HOME_VISIBILITY_TAG: String = "carrouselHomeZenvoto"
    const val PREDICT_CAROUSEL_ALSO_BOUGHT_VISIBILITY_TAG: String = "carrouselAlsoBoughtZenvoto"
    const val PREDICT_CAROUSEL_RELATED_VISIBILITY_TAG: String = "carrouselPDZenvoto"

    const val PREDICT_CAROUSEL_RECOMMENDED_TITLE_TAG: String = "carrouselZenvotoTitle"
    const val PREDICT_CAROUSEL_HOME_TITLE_TAG: String = "carrouselHomeZenvotoTitle"
    const val PREDICT_CAROUSEL_ALSO_BOUGHT_TITLE_TAG: String = "carrouselAlsoBoughtZenvotoTitle"
    const val PREDICT_CAROUSEL_RELATED_TITLE_TAG: String = "carrouselPDZenvotoTitle"

    const val PREDICT_CAROUSEL_RECOMMENDED_COUNT_TAG: String = "carrouselEmarsyItems"
    const val PREDICT_CAROUSEL_HOME_COUNT_TAG: String = "carrouselHomeEmarsyItems"
    const val PREDICT_CAROUSEL_ALSO_BOUGHT_COUNT_TAG: String = "carrouselAlsoBoughtEmarsyItems"
    const val PREDICT_CAROUSEL_RELATED_COUNT_TAG: String = "carrouselPDEmarsyItems"

    /**
     * Pipe-joined item list label whose second and third parts equal TAG_APP and TAG_GRID.
     */
    const val TAG_ITEM_LIST_HOME: String = "Home|APP|GRID|Ofertas del día"
}
