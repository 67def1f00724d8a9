/*
 * Logs one Firebase view_item_list event per call for a home carousel, keeping no state between
 * calls. invoke reduces the format type to GRID or LP and the title to IC or APP. It joins those
 * codes with the title into a list id, then attaches one item bundle per product built by
 * prepareBundleProducts.
 */
package com.veldedex.coppelapp.home.analytics

import android.os.Bundle
import com.veldedex.coppelapp.home.analytics.utils.CarouselHomeAnalytics
import com.veldedex.coppelapp.home.analytics.utils.ProductCarouselAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class CarouselHomeViewAnalytics @Inject constructor(
    val analytics: FirebaseAnalytics
) {

    /**
     * Builds one Bundle per product, in list order, with the price stored as a double. An empty
     * product list yields an empty list.
     */
    private fun prepareBundleProducts(list: ArrayList<ProductCarouselAnalytics>): ArrayList<Bundle> {
        val bundleList = arrayListOf<Bundle>()
        list.forEach {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, it.sku)
                putString(FirebaseAnalytics.Param.ITEM_NAME, it.name)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it.category)
                putString(FirebaseAnalytics.Param.ITEM_VARIANT, it.variant)
                putString(FirebaseAnalytics.Param.ITEM_BRAND, it.brand)
                putDouble(FirebaseAnalytics.Param.PRICE, it.price)
            }
            bundleList.add(bundle)
        }
        return bundleList
    }

    // Resulting values: LP, GRID
    private fun selectFormatType(type: String) : String {
        // Only the exact string "grid" becomes "GRID". Every other input, including "GRID" or
        // "Grid", falls to "LP".
        return when(type){
            "GRID".lowercase() -> {
                "GRID"
            }
            else -> {
                "LP"
            }
        }
    }

    // Resulting values: IC for the known personalized carousel titles, APP otherwise
    private fun selectNamePersonalized(titleCarousel: String) : String {
        // The comparison is exact and case-sensitive, so a title differing in accents, case or
        // spacing gets "APP".
        return when(titleCarousel){
            "Productos recomendados" ->{
                "IC"
            }
            "Productos m\u00e1s vendidos"->{
                "IC"
            }
            "Productos m\u00e1s buscados"->{
                "IC"
            }
            else -> {
                "APP"
            }
        }
    }

    operator fun invoke(carouselAnalytics: CarouselHomeAnalytics) {
        val typeName = selectFormatType(carouselAnalytics.formatType)
        val namePersonalized = selectNamePersonalized(carouselAnalytics.name)
        val bundle = Bundle().apply {
            // Example: name "Productos recomendados" with formatType "grid" gives
            // "Home|IC|GRID|Productos recomendados".
            putString(
                FirebaseAnalytics.Param.ITEM_LIST_ID,
                "Home|$namePersonalized|$typeName|${carouselAnalytics.name}"
            )
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, carouselAnalytics.name)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, prepareBundleProducts(carouselAnalytics.products))
        }
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }
}
