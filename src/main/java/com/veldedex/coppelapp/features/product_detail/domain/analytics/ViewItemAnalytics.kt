/*
 * Reports a product view in two steps: it logs a Firebase view_item event, then passes the
 * product's part number to the item-view tracking use case. The item bundle is the single entry of
 * the items array. Currency is fixed to "MXN", and value equals the item price.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.core.domain.zenvoto.use_case.ItemViewTrackUseCase
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ViewItemAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
    private val itemViewTrackUseCase: ItemViewTrackUseCase,
) {
    operator fun invoke(product: ProductAnalytics) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.partNumber)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.category)
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.variant)
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand)
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, product.price)

        val bundleParams = Bundle()
        bundleParams.putString(FirebaseAnalytics.Param.CURRENCY, "MXN")
        // Value repeats the single item's price, since only one item is ever sent.
        bundleParams.putDouble(FirebaseAnalytics.Param.VALUE, product.price)
        bundleParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleParams)

        // Runs only after the Firebase event is logged, with the same part number that was sent as
        // the item id.
        itemViewTrackUseCase(product.partNumber)
    }
}
