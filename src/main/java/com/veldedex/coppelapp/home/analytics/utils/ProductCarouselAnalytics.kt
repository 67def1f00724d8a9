/*
 * Per-product fields, each copied into one Firebase item bundle when logged.
 */
package com.veldedex.coppelapp.home.analytics.utils

data class ProductCarouselAnalytics(
    val sku: String,
    val name: String,
    val category: String,
    val variant: String,
    val brand: String,
    val price: Double
)
