/*
 * Reports shopping activity to the Zenvoto prediction client: single cart items, whole carts built
 * from checkout or furniture lists, purchases, category and item views, recommendation clicks and
 * searches. Each method wraps its data in anonymous ZenvotoCartItem objects whose getters return
 * captured values, then passes them to ZenvotoClient.getPredict(). Checkout part numbers become
 * Zenvoto ids by keeping the second dash-separated segment behind a PR- or PM- prefix.
 */
package com.veldedex.coppelapp.Analytics

import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.product.model.Furniture

import zenvoto.ZenvotoClient

import zenvoto.ZenvotoCartItem
import zenvoto.ZenvotoProduct

object ZenvotoAnalyticsManager {

    /**
     * Reports a cart of exactly one item built from the given values, with no id conversion.
     */
    @JvmStatic
    fun trackCartItem(partNumber: String, itemPrice: Double, itemQuantity: Double) {
        val cartItem: ZenvotoCartItem = object : ZenvotoCartItem {
            override fun getItemId(): String {
                return partNumber
            }

            override fun getPrice(): Double {
                return itemPrice
            }

            override fun getQuantity(): Double {
                return itemQuantity
            }
        }
        val cartItems = mutableListOf<ZenvotoCartItem>()
        cartItems.add(cartItem)
        ZenvotoClient.getPredict().trackCart(cartItems)
    }

    /**
     * Joins the categories with '>', so [A, B, C] becomes "A>B>C"; the result is always true.
     */
    @JvmStatic
    fun trackCategoryView(): Boolean {
        var categories = ""
        Tracker.categoriesProduct.categories.forEachIndexed { index, categoryName ->
            var category = categoryName
            if (index != 0) { category = ">$categoryName" }
            categories += category
        }

        ZenvotoClient.getPredict().trackCategoryView(categories)

        return true
    }

    @JvmStatic
    fun trackItemView(itemId: String) {
        ZenvotoClient.getPredict().trackItemView(itemId)
    }

    fun trackCartList(products: ArrayList<CartOrderItem>) {
        val cartItems = mutableListOf<ZenvotoCartItem>()

        products.forEach { product ->
            val itemIdFull = product.catalogEntryView.partNumber.split("-")
            // Stays NA when the part number has no dash; "IR-123" gives "PR-123", "AB-456" gives
            // "PM-456", and "IR-1-2" keeps only "PR-1".
            var itemId = "NA"
            // part numbers starting with "IR" are tracked as PR-, all others as PM-
            itemIdFull.getOrNull(1)?.let {
                itemId = if (itemIdFull[0] == "IR") {
                    "PR-${itemIdFull[1]}"
                } else {
                    "PM-${itemIdFull[1]}"
                }
            }

            val cartItem: ZenvotoCartItem = object : ZenvotoCartItem {
                override fun getItemId(): String {
                    return itemId
                }

                override fun getPrice(): Double {
                    return product.orderItemPrice.toDouble()
                }

                override fun getQuantity(): Double {
                    return product.quantity.toDouble()
                }
            }
            cartItems.add(cartItem)
        }

        ZenvotoClient.getPredict().trackCart(cartItems)
    }

    /**
     * Reports a cart that holds no items.
     */
    fun trackEmptyCart() {
        ZenvotoClient.getPredict().trackCart(emptyList())

    }

    /**
     * Each furniture item counts once at its offer price; with several "Offer" entries the last
     * one wins, and with none the price is 0.0.
     */
    fun trackFurnitureCartList(products: List<Furniture>) {
        val cartItems = mutableListOf<ZenvotoCartItem>()
        products.forEach { product ->
            var offerPrice = 0.0
            product.price.forEach { (type, value) ->
                if (type == "Offer") {
                    offerPrice = value.toDouble()
                }
            }
            val cartItem: ZenvotoCartItem = object : ZenvotoCartItem {
                override fun getItemId(): String {
                    return product.partNumber
                }

                override fun getPrice(): Double {
                    return offerPrice
                }

                override fun getQuantity(): Double {
                    return 1.0
                }
            }
            cartItems.add(cartItem)
        }

        ZenvotoClient.getPredict().trackCart(cartItems)
    }

    /**
     * A null product list still reports the purchase for orderId, with an empty item list.
     */
    fun trackPurchase(orderId: String, products: ArrayList<CartOrderItem>?) {
        val cartItems = mutableListOf<ZenvotoCartItem>()

        products?.forEach { product ->
            val cartItem: ZenvotoCartItem = object : ZenvotoCartItem {
                override fun getItemId(): String {
                    // Same id rule as trackCartList, but worked out again on every getItemId call.
                    val itemIdFull = product.catalogEntryView.partNumber.split("-")

                    var itemId = "NA"
                    itemIdFull.getOrNull(1)?.let {
                        itemId = if (itemIdFull[0] == "IR") {
                            "PR-${itemIdFull[1]}"
                        } else {
                            "PM-${itemIdFull[1]}"
                        }
                    }

                    return itemId
                }

                override fun getPrice(): Double {
                    // Non-numeric price or quantity text becomes 0.0 instead of throwing.
                    return product.orderItemPrice.toDoubleOrNull() ?: 0.0
                }

                override fun getQuantity(): Double {
                    return product.quantity.toDoubleOrNull() ?: 0.0
                }
            }
            cartItems.add(cartItem)
        }

        ZenvotoClient.getPredict().trackPurchase(orderId, cartItems)
    }

    /**
     * A null item reports nothing.
     */
    fun trackRecommendationClick(item: ZenvotoProduct?) {
        item?.run {
            ZenvotoClient.getPredict().trackRecommendationClick(this)
        }
    }

    /**
     * The search term is passed on unchanged.
     */
    fun trackSearch(term: String) {
        ZenvotoClient.getPredict().trackSearchTerm(term)
    }
}
