package com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis

import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.presentation.getProductSkuEmpty

/**
 * Every value is kept as text. Callers may omit cardCreditVeldedex, isProductWithSizesGuide, screen
 * and creditQuote, which falls back to a quote built with productSkuEmpty.
 */
data class ProductDetailAnalytics(
    val navRoute: String,
    val navEventType: String,
    val state: String,
    val city: String,
    val combo: String,
    val comboList: String,
    val shortage: String,
    val name: String,
    val price: String,
    val priceDiscount: String,
    val sku: String,
    val sellerId: String,
    val stock: String,
    val cardCreditVeldedex: String = "",
    val sizeAvailable: String,
    val sizeUnavailable: String,
    val position: String,
    val carouselName: String,
    val creditQuote: CreditQuote = CreditQuote(productSku = getProductSkuEmpty()),
    val isProductWithSizesGuide: String = "",
    val screen: String = ""
)
