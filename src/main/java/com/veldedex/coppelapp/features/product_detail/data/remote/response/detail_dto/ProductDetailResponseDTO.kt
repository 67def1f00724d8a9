/*
 * Models the product-detail JSON reply for Gson: a meta block beside data, whose response field
 * holds the product itself. After parsing, callers reach the product through data.response.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

import com.veldedex.coppelapp.retrofit.Meta
import com.google.gson.annotations.SerializedName

/**
 * Top-level reply, with meta as the shared Meta type and the product two levels down under data.
 */
data class ProductDetailResponseDTO(
    val meta: Meta,
    val data: ResponseDTO,
) {
    /**
     * Holds one field, matching the nested response key of the JSON.
     */
    data class ResponseDTO(
        val response: ProductDetailDTO,
    )

    data class ProductDetailDTO(
        val amountMin: Int,
        val attributes: List<Attribute>,
        @SerializedName("buyable")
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
        @SerializedName("price_veldedex")
        val priceVeldedex: String,
        val shippingTag: String,
        val variableShippingTag: String?,
        @SerializedName("MP_seller_name")
        val sellerName: String?,
        @SerializedName("sellerDetails")
        var sellerDetails: List<SellerDetails>,
        @SerializedName("MP_seller_id")
        var sellerId : String?,
        val skus: List<Sku>,
        val uniqueID: String,
        val url: String,
        @SerializedName("e-cash")
        val reward: Reward,
        @SerializedName("360_images")
        val switchPhotos360: Boolean,
        @SerializedName("pathImages_360")
        val photos360: ArrayList<String>,
        @SerializedName("mfeatures")
        val productFeatures: Boolean?,
        @SerializedName("mfeatures_url")
        val productFeaturesURL: String,
    )
}
