/*
 * Logs a product-list event to Firebase Analytics, using fields from a ProductListAnalytics object
 * plus a few optional strings that default to empty. searchListProductsToBundle flattens the
 * result list into "position|partNumber" entries joined by ';'. It writes them under numbered keys
 * resultados_lista_1, _2 and so on, starting a new key once a chunk grows past 80 characters.
 * invoke merges those keys into the event bundle and then adds the remaining parameters.
 */
package com.veldedex.coppelapp.product_list.domain.analytics

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.CatalogEntry
import com.veldedex.coppelapp.product_list.domain.analytics.utils.ProductListAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class ProductListEventFirebaseAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    private fun searchListProductsToBundle(list: ArrayList<CatalogEntry>): Bundle{
        val bundle = Bundle()
        // listKey numbers the output keys from 1; itemValue holds the chunk being built.
        var listKey = 1
        var itemValue = StringBuilder()
        list.forEachIndexed {i , product ->
            itemValue.append("${i.inc()}|${product.partNumber}")
            if (i != list.size - 1) {
                itemValue.append(";")
            }
            // Once a chunk passes 80 characters and more items follow, it is written with its
            // trailing ';' dropped and a new chunk starts.
            if(itemValue.toString().length>80 && i != list.size - 1){
                bundle.putString(
                    "resultados_lista_$listKey",
                    itemValue.toString().substring(0, itemValue.toString().length - 1)
                )
                listKey += 1
                itemValue = StringBuilder()
            }
            // The last chunk is written as it is, because no ';' follows the final item. An empty
            // list writes no resultados_lista key at all.
            if (i == list.size - 1) {
                bundle.putString("resultados_lista_$listKey", itemValue.toString())
            }
        }
        return bundle
    }

    operator fun invoke(
        productListAnalytics: ProductListAnalytics,
        paginationTotal: String = "",
        resultPagination: String = "",
        departmentId: String = "",
        suggestedWord: String = ""
    ){
        analytics.logEvent(productListAnalytics.eventName, Bundle().apply {
            putAll(searchListProductsToBundle(productListAnalytics.resultList))
            putString("filtros_lista", productListAnalytics.filterList)
            putString("nav_ruta", productListAnalytics.route)
            putString("nav_tipoevento", productListAnalytics.eventType)
            putString("busqueda_termino", productListAnalytics.searchTerm)
            putString("resultados_total", productListAnalytics.resultTotal)
            putString("paginacion_total", paginationTotal)
            putString("paginacion_actual", productListAnalytics.paginationCurrent)
            putString("resultados_paginacion", resultPagination)
            putString("departamento_id", departmentId)
            // getPrefe falls back to an empty string, and each '+' becomes a space, so "A+B" is
            // logged as "A B".
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("filter_price", productListAnalytics.filterPrice)
            putString("lista_palabras_sugerida", suggestedWord)
            putString("prod_sku", productListAnalytics.productSku)
            putString("prod_nombre", productListAnalytics.productName)
            putString("seller_id", productListAnalytics.sellerID)
            putString("prod_precio", productListAnalytics.productPrice)
            putString("prod_precio_desc", productListAnalytics.productPriceDiscount)
            putString("interaccion_nombre", productListAnalytics.interactionName)
        })
    }
}
