/*
 * Maps a ProductDetail onto CheckoutProductAppsFlyer fields.
 */
package com.veldedex.coppelapp.core.domain.appsflyer

import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail

fun ProductDetail.toProductAppsFlyer(
    quantity: Int? = null,
    receiptId: Int? = null
): CheckoutProductAppsFlyer =
    CheckoutProductAppsFlyer(
        price = price,
        content = name,
        contentId = partNumber,
        contentType = partNumber.split("-")[0],
        quantity = quantity,
        receiptId = receiptId
    )
