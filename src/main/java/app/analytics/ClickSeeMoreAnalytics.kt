package app.analytics

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * Logs a "mejoresOfertas" action event carrying only the search term when the user asks to see
 * more products.
 */
open class ClickSeeMoreAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackSeeMore(searchTerm: String) {
        val params = getBaseActionParams("/lp/mejores-ofertas", "Ver mas productos").apply {
            addSearchTerm(searchTerm, this)
        }

        analytics.logEvent("mejoresOfertas", params)
    }
}
