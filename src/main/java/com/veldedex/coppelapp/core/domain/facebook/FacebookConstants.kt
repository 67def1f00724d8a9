/*
 * Fixed content type and currency code shared by the Facebook event builders.
 */
package com.veldedex.coppelapp.core.domain.facebook

object FacebookConstants {
    const val CONTENT_TYPE: String = "product"
    const val CURRENCY: String = "MXN"
}
