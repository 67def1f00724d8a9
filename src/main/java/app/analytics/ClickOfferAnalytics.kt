/*
 * Logs "mejoresOfertas" events for choosing an offer category, as a plain click or with the
 * products loaded for it. Both public methods go through buildCategoryParams. That method adds the
 * search term, the result list, the pagination fields and the category name to the base action
 * bundle from BaseTags.
 */
package app.analytics

import android.os.Bundle

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

open class ClickOfferAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackOfferClick(searchTerm: String, copy: String) {
        // The click has no products yet, so the list is empty and the pagination fields come from
        // a default SearchPagination. Any blank field becomes naValue.
        val params = buildCategoryParams(arrayListOf(), searchTerm, copy, SearchPagination())
        analytics.logEvent("mejoresOfertas", params)
    }

    fun trackOfferProducts(
        products: ArrayList<CatalogEntry>,
        searchTerm: String,
        copy: String,
        wrapper: SearchPagination
    ) {
        val params = buildCategoryParams(products, searchTerm, copy, wrapper)
        analytics.logEvent("mejoresOfertas", params)
    }

    private fun buildCategoryParams(
        products: ArrayList<CatalogEntry>,
        tabOffers: String,
        subcategory: String,
        wrapper: SearchPagination
    ): Bundle {
        return getBaseActionParams("/lp/mejores-ofertas", "Seleccion de categoria").apply {
            addSearchTerm(tabOffers, this)
            addResultLists(products, this)

            putString("resultados_total", wrapper.pageResultsTotal.ifBlank { naValue })
            putString("paginacion_total", wrapper.paginationTotal.ifBlank { naValue })
            putString("paginacion_actual", wrapper.currentPage.ifBlank { naValue })
            putString("resultados_paginacion", wrapper.pageResults.ifBlank { naValue })
            putString("departamento_id", naValue)
            putString("filtros_lista", naValue)
            putString("filtro_precio", naValue)
            putString("categoria_id", naValue)
            putString("categoria_nombre", subcategory.ifBlank { naValue })
        }
    }
}
