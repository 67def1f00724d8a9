/*
 * Describes a catalog entry in the cart, with its attributes, images, prices and seller data;
 * absent fields keep their defaults.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto

import com.google.gson.annotations.SerializedName

data class CartCatalogEntryView (
    var attributes: ArrayList<CartAttribute> = arrayListOf(),
    var name: String = "",
    var partNumber: String = "",
    var pathImages: ArrayList<String> = arrayListOf(),
    var price: ArrayList<CartPrice> = arrayListOf(),
    var price_veldedex: String = "",
    var uniqueID: String = "",
    var catEntField2: String = "",
    var copy: String = "",
    var copyColor: String = "",
    @SerializedName("MP_seller_id")
    var sellerId: String = "",
    @SerializedName("MP_seller_name")
    var sellerName: String = "Veldedex",
    @SerializedName("isMarketplace")
    var isMarketplaceProduct: Boolean = true
)
