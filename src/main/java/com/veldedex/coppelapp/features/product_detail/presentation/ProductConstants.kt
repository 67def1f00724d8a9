/*
 * Gathers compile-time constants for the product detail feature, such as keys, default values and
 * labels, so code can refer to these literals by name from one place.
 */
package com.veldedex.coppelapp.features.product_detail.presentation

object ProductConstants {
    const val PRODUCT_PART_NUMBER = "partNumber"
    const val PRODUCT_ID = "productId"
    const val PRODUCT_NAME = "productName"
    const val IS_FROM_PRODUCT_DETAIL = "isFromProductDetail"
    /**
     * This truth flag is held as the text "true" rather than as a Boolean, just as the numeric
     * defaults below are held as strings.
     */
    const val IS_TRUE = "true"
    const val PRODUCT_IS_360_ACTIVE = "is360Active"
    const val PRODUCT_IMAGE = "productImage"
    const val PRODUCT_IMAGE_POSITION = "position"
    const val PRODUCT_IMAGE_ARRAY = "images"
    const val PRODUCT_SOURCE = "PDP_pm-2639883"
    const val PRODUCT_VALUE_ONE = "1"
    const val PRODUCT_VALUE_MINUS_ONE = "-1"
    const val PRODUCT_ELECTRONIC_CASH_DEFAULT = "0"
    const val PRODUCT_ORDER_DEFAULT = "1000"
    const val PRODUCT_AVAILABLE = "Available"
    const val PRODUCT_COMBO_NAME = "Compralos_Juntos"
    const val PRODUCT_RESULT_ERROR = "error"
    const val PRODUCT_MEDIUM = "social"
    const val PRODUCT_CAMPAIGN = "compartir-app"
    const val JOURNAL = "journal"
    const val RIBBONS = "ribbons"
    const val PRODUCT_FROM = "from"

    const val PRODUCT_IS_CLIENT_Z_LEGEND = "El usuario es de tipo z"
    const val BY_PART_NUMBER = "byPartNumber"
    const val PRODUCT_CREDIT_QUOTE = "creditQuote"
    /**
     * This is the only Int among these constants; all the others are strings.
     */
    const val PRODUCT_FREE_DELIVERY_MIN_AMOUNT = 499
    /**
     * Each of these client-type labels has a matching _VALUE constant below it.
     */
    const val CLIENT_TYPE_COLLABORATOR = "Colaborador"
    const val CLIENT_TYPE_CREDIT = "Crédito veldedex"
    const val CLIENT_TYPE_COLLABORATOR_VALUE = "collaboratorFlow"
    const val CLIENT_TYPE_CREDIT_VALUE = "creditFlow"
}
