/*
 * Logs the "mejoresOfertas" screen event of the best-offers page, first without products and again
 * once products arrive. Both calls build the bundle in buildOffersParams. That method starts from
 * getBaseParams instead of the action-based bundle used by the click trackers. It then adds the
 * search term, the result list and the pagination fields.
 */
package app.analytics

import android.os.Bundle

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

open class OffersDetailAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackOffersDetail(searchTerm: String) {
        // No products are known yet, so the list is empty and the pagination comes from a default
        // SearchPagination. Any blank field is sent as naValue.
        val params = buildOffersParams(arrayListOf(), searchTerm, SearchPagination())
        analytics.logEvent("mejoresOfertas", params)
    }

    fun trackOffersProducts(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        wrapper: SearchPagination
    ) {
        val params = buildOffersParams(products, searchTerm, wrapper)
        analytics.logEvent("mejoresOfertas", params)
    }

    private fun buildOffersParams(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        wrapper: SearchPagination
    ): Bundle {
        // Department, filter and price-filter fields are always naValue. Only the pagination
        // values depend on the wrapper.
        return getBaseParams("/lp/mejores-ofertas", "s").apply {
            addSearchTerm(searchTerm, this)
            addResultLists(products, this)

            putString("resultados_total", wrapper.pageResultsTotal.ifBlank { naValue })
            putString("paginacion_total", wrapper.paginationTotal.ifBlank { naValue })
            putString("paginacion_actual", wrapper.currentPage.ifBlank { naValue })
            putString("resultados_paginacion", wrapper.pageResults.ifBlank { naValue })
            putString("departamento_id", naValue)
            putString("filtros_lista", naValue)
            putString("filtro_precio", naValue)
        }
    }
}
