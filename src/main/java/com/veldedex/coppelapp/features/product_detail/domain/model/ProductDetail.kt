/*
 * Holds the full product detail as one value, mixing plain fields with types taken from the remote
 * response package (attributes, discount, prices, reward, seller details). No field has a default,
 * so callers must supply every value. Only sellerId and isProductWithSizesGuide are var; the rest
 * are fixed once built.
 */
package com.veldedex.coppelapp.features.product_detail.domain.model

import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Attribute
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Discount
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Reward
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.SellerDetails

/**
 * Missing optional parts are expressed as null: discount, seller data, reward, 360 photos and the
 * features URL. Equality and copy() cover all fields, including the mutable skus and photos360
 * lists.
 */
data class ProductDetail(
    val amountMin: Int,
    val attributes: List<Attribute>,
    val isAvailable: Boolean,
    val catEntField2: Int,
    val categoryId: String,
    val discount: Discount?,
    val hasSingleSKU: Boolean,
    val isMarketplace: Boolean,
    val longDescription: String,
    val name: String,
    val parentUniqueID: String,
    val partNumber: String,
    val pathImages: List<String>,
    val price: List<Price>,
    val priceVeldedex: String,
    val sellerName: String?,
    var sellerId: String?,
    val shippingTag: String,
    val variableShippingTag: String,
    val sellerDetails: List<SellerDetails>?,
    val skus: ArrayList<ProductSku>,
    val uniqueID: String,
    val url: String,
    val reward: Reward?,
    var isProductWithSizesGuide: String?,
    val switchPhotos360: Boolean? ,
    val photos360: ArrayList<String>? ,
    val productFeatures: Boolean,
    val productFeaturesURL: String?
)
