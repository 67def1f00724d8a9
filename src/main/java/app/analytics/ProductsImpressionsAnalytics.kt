/*
 * Reports which best-offers products were shown by logging the standard Firebase VIEW_ITEM_LIST
 * event. The carousel impression bundle is built from the full product list, the list name and the
 * copy.
 */
package app.analytics

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

open class ProductsImpressionsAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackImpressions(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        copy: String
    ) {
        // Uses the same list name as the select-item event, so impressions and selections share
        // one list label.
        val list = "LP - Mejores ofertas|$searchTerm"
        val params = getCarouselImpressionParams(
            products,
            list,
            copy
        )

        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params)
    }
}
