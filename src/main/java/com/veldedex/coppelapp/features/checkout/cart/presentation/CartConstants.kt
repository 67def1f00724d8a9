/*
 * Holds the cart feature's shared string keys, labels and a retry count; cart helpers compare
 * toast types against these values and build requests and badges from them.
 */
package com.veldedex.coppelapp.features.checkout.cart.presentation

object CartConstants {

    const val CART_ERROR = "error"
    const val CART_ERROR_EMPTY = "carritoVacio"
    const val CART_ERROR_TOKEN_GUEST = "errorTokenGuest"
    const val CART_ERROR_TOKEN_USER = "errorTokenUser"
    const val CART_LOGIN_SAVEFORLATER = "saveForlater"
    const val CART_LOGIN_GETCART = "getCart"
    const val CART_SAVE_FOR_LATER_REQUEST = "forlater"
    /**
     * Sent as the quantity for a removed (baja) product, so the update zeroes it instead of using
     * its edited quantity.
     */
    const val CART_DELETE_PRODUCT_QUANTITY = "0"
    const val CART_SEGMENTATION_COP = "VENDIDOS POR VELDEDEX"
    const val CART_SEGMENTATION_MKP = "VENDEDORES EXTERNOS"
    const val LOGIN_ERROR_TOKEN = "LoginTokenError"
    const val RESULT_ERROR_USER_PASS = "Cambiaste la contraseña y por tu seguridad debes iniciar sesión de nuevo."
    const val RESULT_GENERIC_ERROR = "GenericError"
    /**
     * Unmatched toast types fall back to warning color and icon.
     */
    const val TOAST_WARNING = "Warning"
    const val TOAST_SUCCESS = "Success"
    const val TOAST_ERROR = "Error"
    const val TOAST_INFO = "Information"
    /**
     * Shown once the cart count exceeds 99.
     */
    const val CART_MAX_QUANTITY_BADGE = "99+"
    const val DEFAULT_TRIES = 2
}
