/*
 * Reports an add-to-cart action twice: first as one Firebase add_to_cart event that lists every
 * product and their summed value, then once per product through the injected cart tracking use
 * case. Both passes read the same list in order. An empty list still logs an event with a value of
 * 0.0 and makes no tracking calls.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.core.domain.zenvoto.use_case.CartTrackUseCase
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class AddToCartAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
    private val cartTrackUseCase: CartTrackUseCase,
) {

    /**
     * Sends one tracking call per product, converting the Long quantity to Double for the use
     * case.
     */
    private fun zenvotoTrack(list: java.util.ArrayList<ProductAnalytics>) {
        for (product in list){
            cartTrackUseCase(
                product.partNumber,
                product.price,
                product.quantity.toDouble()
            )
        }
    }

    operator fun invoke(products: java.util.ArrayList<ProductAnalytics>) {
        val productsBundle = java.util.ArrayList<Bundle>()

        var totalValue = 0.0

        for (product in products) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_ID, product.partNumber)
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.category)
            params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.variant)
            params.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand)
            params.putDouble(FirebaseAnalytics.Param.PRICE, product.price)
            params.putLong(FirebaseAnalytics.Param.QUANTITY, product.quantity)
            productsBundle.add(params)

            // Line value is unit price times quantity, e.g. 249.5 with quantity 2 adds 499.0 to
            // the total.
            val productPrice = product.price * product.quantity

            totalValue += productPrice
        }

        with(analytics) {
            val params = Bundle()
            // The currency is fixed, so every price is reported as Mexican pesos whatever the
            // product data holds.
            params.putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
            params.putDouble(FirebaseAnalytics.Param.VALUE, totalValue)
            params.putParcelableArrayList(
                FirebaseAnalytics.Param.ITEMS,
                productsBundle
            )

            logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
        }

        zenvotoTrack(products)
    }
}
