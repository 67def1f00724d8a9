/*
 * Logs a Firebase select_item event for a single product chosen from a list. The product's fields
 * go into an item bundle, which becomes the only element of the items array. That array sits
 * inside an outer bundle that carries the list id and list name.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class SelectItemAnalytics @Inject constructor(
        private val analytics: FirebaseAnalytics
    ) {
    operator fun invoke(product: ProductAnalytics, listId: String, listName: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, product.partNumber)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.category)
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.variant)
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.brand)
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, product.price)


        val bundleParams = Bundle()
        // The id joins listId and listName with no separator, e.g. "PDP" and "Similares" give
        // "PDPSimilares".
        bundleParams.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, listId + listName)
        bundleParams.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName)
        bundleParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundleParams)
    }
}
