/*
 * Logs one Firebase Analytics event that describes a list of catalog entries. invoke builds the
 * event bundle from three parts: a list id from itemListId, a list name made of "LP|" and the
 * trimmed search text, and an items array. getListProducts builds that array with one Bundle per
 * entry, in list order. The caller supplies the event name, so this code is not tied to a single
 * event type.
 */
package com.veldedex.coppelapp.product_list.domain.analytics

import android.os.Bundle
import android.os.Parcelable
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product_list.domain.analytics.utils.getItemPrice
import com.veldedex.coppelapp.product_list.domain.analytics.utils.itemListId
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class FirebaseCommerceEventAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    private fun getListProducts(
        list: List<CatalogEntry>
    ): ArrayList<Parcelable> {
        val products = arrayListOf<Parcelable>()

        for (item in list) {
            products.add(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, item.partNumber)
                    // Names longer than 99 characters keep only their first 99; a 120-character
                    // name keeps characters 0 to 98.
                    putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        if(item.name.length>99) item.name.substring(0,99) else item.name
                    )
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item.catEntField2)
                    // Variant and brand are always sent as the fixed text "NA".
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, "NA")
                    // The price is stored as the double that getItemPrice returns for the entry's
                    // price.
                    putDouble(FirebaseAnalytics.Param.PRICE, getItemPrice(item.price))
                }
            )
        }
        return products
    }

    operator fun invoke(
        listSearchResult: ArrayList<CatalogEntry>,
        search: String,
        position: Int,
        route: String,
        event: String
    ) {
        analytics.logEvent(event, Bundle().apply {
            putString(
                FirebaseAnalytics.Param.ITEM_LIST_ID, itemListId(
                    search,
                    position,
                    route
                )
            )
            // trim removes surrounding whitespace, so a search of " tv " gives "LP|tv".
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "LP|${search.trim()}")
            putParcelableArrayList(
                FirebaseAnalytics.Param.ITEMS,
                getListProducts(listSearchResult)
            )
        })
    }
}
