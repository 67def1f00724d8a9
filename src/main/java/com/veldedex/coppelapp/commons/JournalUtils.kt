/*
 * Enum with a single constant, ProductDetail, and no fields or behaviour.
 */
package com.veldedex.coppelapp.commons

enum class JournalUtils {
    ProductDetail
}
