/*
 * Turns a product detail into the FacebookProduct logged by the view and add-to-cart events. The
 * SKU comes from getCompleteSku on partNumber, and the price is the first Offer price or zero.
 */
package com.veldedex.coppelapp.core.domain.facebook

import com.veldedex.coppelapp.core.domain.facebook.model.FacebookProduct
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail

// Value of the first price marked as "Offer", or 0 when there is none.
private fun List<Price>.validateOfferPrice(): Double {
    val price = this.filter { it.usage == "Offer" }
    return price.firstOrNull()?.value?.toDouble() ?: .0
}

/**
 * quantity is inserted without quotes, so it must be numeric text for content to be valid JSON;
 * quantity "2" gives [{"id": "<sku>", "quantity": 2}].
 */
fun ProductDetail.toFacebookProduct(quantity: String) = with(StringExtension) {
    FacebookProduct(
        content = "[{\"id\": \"${partNumber.getCompleteSku()}\", \"quantity\": ${quantity}}]",
        contentId = partNumber.getCompleteSku(),
        contentType = FacebookConstants.CONTENT_TYPE,
        currency = FacebookConstants.CURRENCY,
        price = price.validateOfferPrice()
    )
}
