/*
 * Holds the shared keys and values for the product list flow: string constants used as extra or
 * argument keys and analytics labels, and Int codes for screen types and item layouts. Being
 * internal, the object is visible only within its module.
 */
package com.veldedex.coppelapp.product_list.presentation

internal object ProductListConstants {

    const val FROM_THANK_YOU_PAGE = "isFromTyPage"
    const val TYPE_SCREEN = "typeScreen"
    const val TYPE_FILTERS = "filters"
    const val TYPE_PRODUCTS = "products"
    const val SHOW_OFFERS = "ofertas"
    const val FROM_DEEP_LINK = "appLinkIsOpen"
    const val SIMILAR_PRODUCT = "isSimilarProduct"
    /**
     * Screen type codes compared against typeScreen; SEARCH_CATEGORY makes the activity hide every
     * toolbar menu item.
     */
    const val SEARCH_BY_CATEGORY = 2
    const val SEARCH_BY_TERM = 3
    const val SEARCH_FOR_VOICE = 5
    const val SEARCH_CATEGORY = 6
    const val ID_CATEGORY = "nIdCategoria"
    const val CATEGORY_NAME = "categoryName"
    const val ID_SUBCATEGORY = "idSubcategory"
    const val SEARCH_TITLE = "cTitulo"
    const val SEARCH_WORD = "searchWord"
    const val SHOW_TITLE = "showToolbarTitle"
    const val SEARCH_TERM = "searchTerm"
    const val SEARCH_RESULT = "searchResult"
    const val SUGGESTED_WORD = "suggestedWords"
    const val LIST = "Lista"
    /**
     * LIST_ITEM and GRID_ITEM are Int codes that sit beside the LIST and GRID labels.
     */
    const val LIST_ITEM = 0
    const val GRID = "Cuadricula"
    const val GRID_ITEM = 1
    const val COP = "COP"
    const val BANNER_IMAGE = "img_banner"
    const val ROUTE_RULE = "regla"
    const val ROUTE = "route"
    const val BACK = "back"
    const val CAROUSEL_INFO = "productCarouselInfo"
    const val FROM_CAROUSEL = "isFromCarousel"
    const val SUBCATEGORIES = "subCategories"
    const val VIEW_TYPE = "viewType"
    const val CARRIER_LOCATION = "carrier_location"
    const val NUMBER_CITY = "num_ciudad"
    const val STORE_ID = "storeid_default"
    const val NAME = "name"
    const val OFFER = "Oferta"
    const val KEYWORD = "Palabra clave"
    const val CATEGORY = "Categoría"
    const val SEARCH_TERM_OFFER_VALUE = "Ofertas"
    const val FIRST_LEVEL_VALUE = "/1n/lp"
    const val SECOND_LEVEL_VALUE = "/2n/lp"
    const val OFFER_VALUE = "ofertasAB499"
    const val TERM = "termino"
    /**
     * Fallback for route and search term in the activity's analytics events when no flow data is
     * present.
     */
    const val NA = "NA"
}
