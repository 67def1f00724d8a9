/*
 * Logs one Firebase view_item_list event for a carousel of products shown together. Each product
 * becomes its own item bundle with id, name, category, variant, brand and price. All of the item
 * bundles are then sent in a single items list under one event.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ViewItemListAnalytics @Inject constructor(
        private val analytics: FirebaseAnalytics
    ) {
    operator fun invoke(products: ArrayList<ProductAnalytics>, carouselName: String, itemListName: String) {
        val productsBundle = arrayListOf<Bundle>()

        // An empty product list still logs the event, with an empty items list.
        products.forEach {
            val bundle = Bundle()
            bundle.apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, it.partNumber)
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.name)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.category)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, it.variant)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, it.brand)
                putDouble(FirebaseAnalytics.Param.PRICE, it.price)
            }
            productsBundle.add(bundle)
        }
        val bundle = Bundle()
        // The list id is itemListName followed by carouselName with no separator, e.g. "PDP" and
        // "Similares" give "PDPSimilares", while the list name is carouselName alone.
        bundle.apply { putString(FirebaseAnalytics.Param.ITEM_LIST_ID, itemListName + carouselName)
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, carouselName)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, productsBundle)
        }
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }
}
