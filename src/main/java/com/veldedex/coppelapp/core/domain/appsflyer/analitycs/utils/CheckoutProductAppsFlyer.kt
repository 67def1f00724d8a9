/*
 * Holds one product's analytics fields: a required price list, name and id, plus optional type,
 * currency (MXN by default), quantity and receipt id.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.analitycs.utils

import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price

data class CheckoutProductAppsFlyer(
    //Required
    val price: List<Price>,
    val content:String,
    val contentId:String,
    // Optional
    val contentType: String = "",
    val currency:String = "MXN",
    val quantity:Int? = null,
    val receiptId:Int? = null,
)
