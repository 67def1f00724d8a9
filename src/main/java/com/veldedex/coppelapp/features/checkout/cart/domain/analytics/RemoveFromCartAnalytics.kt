/*
 * Logs Firebase's standard remove_from_cart event for one CartAnalytics product. The item details
 * go in a nested Bundle, which is placed as the only entry of the items array. Quantity, the fixed
 * MXN currency and the total value sit at the event level.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class RemoveFromCartAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    operator fun invoke(product: CartAnalytics) {
        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, product.partNumber)
            putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.category)
            putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.variant)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand)
            putDouble(FirebaseAnalytics.Param.PRICE, product.price)
        }

        val bundle = Bundle().apply {
            putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity)
            putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            // value is unit price times quantity. For example, 199.5 × 2 gives 399.0, with the
            // Long quantity widened to Double for the multiplication.
            putDouble(FirebaseAnalytics.Param.VALUE, product.price * product.quantity)
            putParcelableArray(
                FirebaseAnalytics.Param.ITEMS,
                arrayOf(item)
            )
        }

        analytics.logEvent(
            FirebaseAnalytics.Event.REMOVE_FROM_CART,
            bundle
        )
    }
}
