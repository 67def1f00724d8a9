/*
 * Holds one product as Gson parses it from JSON. Each annotated property is filled from the key
 * named in its @SerializedName, and nested lists of attributes, prices, SKUs, carousels and seller
 * details become their own model types. Every property is mutable and has a default, so a missing
 * key leaves an empty string, false, zero or an empty list.
 */
package com.veldedex.coppelapp.product.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * Gson to use. shippingTag and amountMin carry no annotation, so Gson matches them by their Kotlin
 * names.
 */
data class Product(
    //Product Information
    @SerializedName("attributes")
    var attributes : ArrayList<ProductAttributes> = ArrayList(),

    @SerializedName("buyable")
    var isAvailable: Boolean = false,

    @SerializedName("catEntField2")
    var catEntField2: String = "",

    @SerializedName("categoryId")
    var categoryId: String = "",

    @SerializedName("hasSingleSKU")
    var hasSingleSku: Boolean = false,

    @SerializedName("longDescription")
    var longDescription: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("partNumber")
    var partNumber: String = "",

    @SerializedName("pathImages")
    var pathImages: ArrayList<String> = ArrayList(),

    @SerializedName("price")
    var price: ArrayList<ProductPrice> = ArrayList(),

    @SerializedName("price_veldedex")
    var priceVeldedex: String = "",

    @SerializedName("skus")
    var sku : ArrayList<ProductSku> = ArrayList(),

    @SerializedName("upsell")
    var upSell: ArrayList<ProductCarousel> = ArrayList(),

    @SerializedName("x-sell")
    var xSell: ArrayList<ProductCarousel> = ArrayList(),

    @SerializedName("uniqueID")
    var uniqueId: String = "",

    @SerializedName("url")
    var url: String = "",

    @SerializedName("short_url")
    var shortUrl: String = "",

    //Marketplace Information
    @SerializedName("MP_seller_id")
    var sellerId: String = "",

    @SerializedName("MP_seller_name")
    var sellerName: String = "",

    @SerializedName("isMarketplace")
    var isMarketplaceProduct: Boolean = false,

    @SerializedName("sellerDetails")
    var sellerDetails: ArrayList<SellerDetails> = ArrayList(),

    var shippingTag: String = "",
    var amountMin: Int = 0,

    @SerializedName("e-cash")
    var electronicMoney: ElectronicMoney = ElectronicMoney()
) {
    // Replaces the generated data class text with just the name, so a product named "Mesa" prints
    // as "Mesa" and no other field appears.
    override fun toString(): String {
        return name
    }
}
