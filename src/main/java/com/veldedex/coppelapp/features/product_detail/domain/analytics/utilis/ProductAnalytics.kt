/*
 * Holds one product's analytics fields, as filled by the toProductAnalytics mappers.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis

data class ProductAnalytics(
    val partNumber: String,
    val name: String,
    val category: String,
    val variant: String,
    val brand: String,
    val price: Double,
    val quantity: Long,
)
