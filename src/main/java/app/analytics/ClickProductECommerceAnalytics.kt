/*
 * Logs the standard Firebase SELECT_ITEM event for one chosen product. It reuses the carousel
 * impression bundle, wrapping the product in a one-element list labelled with the best-offers list
 * name and the search term.
 */
package app.analytics

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

open class ClickProductECommerceAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackProductSelect(
        product: CatalogEntry,
        searchTerm: String,
        copy: String
    ) {
        val list = "LP - Mejores ofertas|$searchTerm"
        val params = getCarouselImpressionParams(
            arrayListOf(product),
            list,
            copy
        )

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params)
    }
}
