/*
 * Holds the string constants for the subcategory views: the argument keys that
 * SuccessAddToCartBottomSheet reads from its Bundle, API error codes, product-type and
 * availability codes, and small digit strings.
 */
package com.veldedex.coppelapp.SubCategoria.view

object SubcategoryConstants {
    //Key names
    const val ROUTE = "route"
    /**
     * The bottom sheet reads this key with getParcelable and force-unwraps the result, so the
     * arguments must include a ProductCarouselInfo under this key.
     */
    const val P_CAROUSEL_INFO = "productCarouselInfo"
    const val VIEW_TYPE = "viewType"
    const val TITLE = "title"
    const val DISPLAY_SCREEN = "displayScreen"
    const val EVENT_NAME = "eventName"
    const val P_POSITION = "prodPosition"
    const val PRODUCT_QUANTITY = "productQuantity"
    const val PRODUCT_SIZE_SELECT = "productSizeSelected"
    const val STOCK = "stock"
    const val SIZE_AVAILABLE = "sizeAvailable"
    const val SIZE_UNAVAILABLE = "sizeUnAvailable"
    const val STOCK_PRODUCT = "stockProduct"
    const val PRODUCT_NAME = "product_name"
    const val PRODUCT_IMAGE = "product_image"
    const val TAG_ALREADY_SENT = "tagsAlreadySent"


    const val AVAILABLE:String = "Available"
    const val ERROR:String = "Error"

    const val SKU_LABEL = "sku: "


    /**
     * Negative codes are stored as strings, minus sign included.
     */
    const val API_ERROR_NINETY_NINE = "-99"
    const val API_ERROR_TWO = "-2"
    const val API_ERROR_EIGHT = "-8"
    const val API_ERROR_TEN = "-10"
    const val API_ERROR_NINE = "-9"
    const val API_ERROR_TWELVE = "-12"

    const val CHARACTER:String = "_caracte"

    //Type products
    const val MKP = "MKP"
    const val PR = "PR"
    //Availability
    const val YES = "SI"
    const val NO = "NO"
    const val PARTIAL = "PARCIAL"
    const val IR = "IR"

    const val ADD_CARD_CAROUSEL = "addCartOnCarouselDP"
    const val TAG_DIALOG = "dialog"

    const val ZERO = "0"
    const val ONE = "1"
    const val TWO = "2"
    const val THREE = "3"
    const val POINT_ZERO = ".0"
}
