/*
 * Describes one catalog entry in the cart. Every property has a default, so an empty instance
 * still names a seller and counts as a marketplace product.
 */
package com.veldedex.coppelapp.checkout.model.cart

import com.google.gson.annotations.SerializedName

data class CartCatalogEntryView(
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
    var sellerName: String = "ExampleStore",
    @SerializedName("isMarketplace")
    var isMarketplaceProduct: Boolean = true,
) {
    override fun toString(): String {
        return name
    }
}
