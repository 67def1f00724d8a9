/*
 * Logs Firebase's standard view_cart event. Each CartAnalytics becomes an item Bundle in the items
 * list, the event-level quantity counts those entries, and value is parsed from the caller's total
 * string rather than summed from the prices.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ViewCartAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    operator fun invoke(products: ArrayList<CartAnalytics>, total: String) {
        val itemList = ArrayList<Bundle>()
        var quantity = 0
        products.forEach {
            val item = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, it.partNumber)
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.name)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.category)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, it.variant)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, it.brand)
                putDouble(FirebaseAnalytics.Param.PRICE, it.price)
            }
            // This counts list entries, not units. A product with quantity 3 adds 1, so a cart
            // with two products reports quantity 2.
            quantity++
            itemList.add(item)
        }

        val bundle = Bundle().apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            putDouble(FirebaseAnalytics.Param.VALUE, total.toDouble())
            putParcelableArrayList(
                FirebaseAnalytics.Param.ITEMS,
                itemList
            )
        }

        analytics.logEvent(
            FirebaseAnalytics.Event.VIEW_CART,
            bundle
        )
    }
}
