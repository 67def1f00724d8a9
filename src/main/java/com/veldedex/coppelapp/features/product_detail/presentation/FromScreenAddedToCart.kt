/*
 * Enumerates three source screens: product detail, sizes guide and credit quote.
 */
package com.veldedex.coppelapp.features.product_detail.presentation

enum class FromScreenAddedToCart {
    ProductDetail,
    SizesGuide,
    CreditQuote
}
