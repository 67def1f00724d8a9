package com.veldedex.coppelapp.core.presentation.firebase

/**
 * Object que contiene las constantes de Firebase Remote Config
 */
object RemoteConfigConstants {
    /**
     * Key de RemoteConfig
     */
    const val REMOTE_CONFIG_ADD_TO_CART_ON_CAROUSEL_DP =  "addCartOnCarouselDP"
}
