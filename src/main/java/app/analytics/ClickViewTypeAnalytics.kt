/*
 * Logs a "mejoresOfertas" action event when the user switches the listing between grid and list
 * layouts. The chosen layout is named in the action label, next to the search term.
 */
package app.analytics

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

open class ClickViewTypeAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackViewType(
        viewType: CarouselViewType,
        searchTerm: String
    ) {
        // A new CarouselViewType value needs a branch here, or this when expression no longer
        // compiles.
        val action = when (viewType) {
            CarouselViewType.GRID -> "Cuadricula"
            CarouselViewType.LIST -> "Lista"
        }

        val params = getBaseActionParams("/lp/mejores-ofertas", "Visualizar listado - $action").apply {
            addSearchTerm(searchTerm, this)
        }

        analytics.logEvent("mejoresOfertas", params)
    }
}
