/*
 * Product price and identifiers for AppsFlyer checkout events; currency defaults to MXN, quantity
 * and receipt to null.
 */
package com.veldedex.coppelapp.core.domain.appsflyer

import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price

data class CheckoutProductAppsFlyer(
    val price: List<Price>,
    val content: String,
    val contentId: String,
    val contentType: String = "",
    val currency: String = "MXN",
    val quantity: Int? = null,
    val receiptId: Int? = null
)
