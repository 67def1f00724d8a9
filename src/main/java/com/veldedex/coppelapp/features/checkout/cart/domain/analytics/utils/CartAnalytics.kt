/*
 * Holds one cart line as flat analytics fields, filled in by toCartAnalytics from a cart order
 * item.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils

data class CartAnalytics(
    val partNumber: String,
    val name: String,
    val category: String,
    val variant: String,
    val brand: String,
    val price: Double,
    val quantity: Long,
)
