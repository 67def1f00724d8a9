/*
 * Logs a Firebase view_item_list event for the catalog entries of a product entry, turning each
 * entry into an item bundle and labelling the list from the optional carousel type.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle
import android.os.Parcelable

import com.veldedex.coppelapp.carousel.presentation.CarouselType
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.home.model.ProductEntry
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class CarouselViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    /**
     * Builds one bundle per entry in input order; brand and variant are always "NA" and the
     * category comes from catEntField2.
     */
    private fun catalogEntryListToParcelableList(list: List<CatalogEntry>): java.util.ArrayList<Parcelable> {
        val newList = java.util.ArrayList<Parcelable>()
        for (catalogEntryView in list) {
            // Price stays 0.0 when the entry has no prices or none with usage "Offer"; when
            // several match, the last one wins.
            var price = 0.0
            if(!catalogEntryView.price.isNullOrEmpty()) {
                for (priceView in catalogEntryView.price) {
                    if (priceView.usage == "Offer") {
                        // Thousands separators are stripped before parsing, e.g. "1,299.90"
                        // becomes 1299.9; a value that still isn't numeric throws
                        // NumberFormatException and aborts the whole event.
                        price = priceView.value.replace(",", "").toDouble()
                    }
                }
            }
            var brandName = "NA"
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_ID, catalogEntryView.uniqueID)
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, catalogEntryView.name)
            //CAMBIAR POR TEXTO DE DEPARTAMENTO
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, catalogEntryView.catEntField2)
            params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "NA")
            params.putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName)
            // Sent as an Int, so the fraction is truncated: 1299.9 is reported as 1299.
            params.putInt(FirebaseAnalytics.Param.PRICE, price.toInt())

            newList.add(params)
        }
        return newList
    }


    operator fun invoke(product: ProductEntry, type: CarouselType?) {
        with(analytics) {
            val addToCartBundle = Bundle()

            // With a null type both parts are empty, giving "|Zenvoto|LP|" here and "LP|" for the
            // name.
            addToCartBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID,
                "${(type?.screen ?: "")}|Zenvoto|LP|${(type?.carouselName ?: "")}")
            addToCartBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME,
                "LP|${(type?.carouselName ?: "")}")
            addToCartBundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, catalogEntryListToParcelableList(product.catalogEntryView))
            logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, addToCartBundle)

        }
    }
}
