/*
 * Sends a Firebase Analytics event when a product is added to the cart from the best-offers
 * listing. trackAddToCart works out the display price, the offer price and the seller. It then
 * adds the search term, pagination and product fields to the base action bundle from BaseTags and
 * logs the bundle as "mejoresOfertas". Blank pagination and product values are replaced by
 * naValue, and the department, filter and price-filter fields are always naValue.
 */
package app.analytics

import com.veldedex.coppelapp.commons.analytics.BaseTags
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import com.veldedex.coppelapp.offers_detail.presentation.pagination.SearchPagination

open class AddToCartAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) : BaseTags() {

    fun trackAddToCart(
        product: CatalogEntry,
        searchTerm: String,
        wrapper: SearchPagination,
        position: Int
    ) {
        val price = getPrice(product.price, "Display")
        val priceOffer = getPriceIfOffer(product.price)
        // Marketplace products report their own seller id, and all other products report
        // DEFAULT_SELLER.
        val sellerId = if (product.isMarketplace) product.sellerId else DEFAULT_SELLER

        val params = getBaseActionParams("/lp/mejores-ofertas", "Agregar a carrito").apply {
            addSearchTerm(searchTerm, this)
            putString("lista_id", "LP - Mejores ofertas|$searchTerm")
            putString("resultados_total", wrapper.pageResultsTotal.ifBlank { naValue })
            putString("paginacion_total", wrapper.paginationTotal.ifBlank { naValue })
            putString("paginacion_actual", wrapper.currentPage.ifBlank { naValue })
            putString("resultados_paginacion", wrapper.pageResults.ifBlank { naValue })
            putString("departamento_id", naValue)
            putString("filtros_lista", naValue)
            putString("filtro_precio", naValue)
            // Joins position, SKU and seller with pipes, so position 3 of a non-marketplace SKU
            // 12345 gives "3|12345|COP".
            putString("resultados_lista", "$position|${product.partNumber}|$sellerId")
            putString("prod_sku", product.partNumber.ifBlank { naValue })
            putString("prod_nombre", product.name.ifBlank { naValue })
            putString("seller_id", sellerId.ifBlank { naValue })
            // Both prices are sent as whole numbers. If getPrice yields a floating value, 199.99
            // is truncated to "199".
            putString("prod_precio", price.toInt().toString())
            putString("prod_precio_desc", priceOffer.toInt().toString())
        }

        analytics.logEvent("mejoresOfertas", params)
    }

    companion object {
        private const val DEFAULT_SELLER = "COP"
    }
}
