/*
 * Logs a product detail event to Firebase for one named interaction, reading the full product
 * model directly rather than a prepared snapshot. Route, event type and combo fields are fixed
 * constants, and state and city come from stored preferences. Shortage, seller, stock and size
 * fields come from shared converter functions applied to the same product.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertSellerID
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertShortage
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertSizeAvailable
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertSizeNoAvailable
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.convertStock
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductDetail
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class Photos360Analytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    operator fun invoke(product: ProductDetail, interaction: String) {
        with(analytics) {
            logEvent(DETAIL_EVENT_NAME, Bundle().apply {
                // Every event from here reports the detail route with event type "i", whatever
                // screen the call comes from.
                putString(ROUTE_NAME, DETAIL_ROUTE_NAME)
                putString(EVENT_TYPE_NAME, DETAIL_EVENT_TYPE)
                // Missing preferences are sent as empty strings rather than "NA".
                putString(STATE_NAME, Helpers.getPrefe("nom_estado", ""))
                putString(CITY_NAME, Helpers.getPrefe("nom_ciudad", ""))
                // Combo fields are fixed: "0" for combo and "NA" for the combo product list.
                putString(COMBO_LABEL, DETAIL_COMBO)
                putString(SHORTAGE_NAME, convertShortage(product))
                putString(PROD_COMBO_LABEL, DETAIL_PROD_COMBO)
                putString(PROD_NAME, product.name)
                // Requires at least two price entries: index 0 is sent as the price and index 1 as
                // the discounted price, with commas removed, e.g. "1,299.00" becomes "1299.00".
                // Fewer entries throw before anything is logged.
                putString(PROD_PRICE, product.price[0].value.toString().replace(",", ""))
                putString(PROD_PRICE_DESC, product.price[1].value.toString().replace(",", ""))
                putString(PROD_SKU, product.partNumber)
                putString(SELLER_ID, convertSellerID(product))
                putString(STOCK_NAME, convertStock(product))
                putString(TALLA_DIS_NAME, convertSizeAvailable(product))
                putString(TALLA_ND_NAME, convertSizeNoAvailable(product))
                // The interaction text is sent unchanged, with no empty-string fallback.
                putString(INTERACTION_NAME, interaction)
            })
        }
     }

    companion object {
        private const val DETAIL_EVENT_NAME = "detalleProducto"
        private const val ROUTE_NAME = "nav_ruta"
        private const val DETAIL_ROUTE_NAME = "/detalle-producto"
        private const val EVENT_TYPE_NAME = "nav_tipoevento"
        private const val DETAIL_EVENT_TYPE = "i"
        private const val STATE_NAME = "estado_nombre"
        private const val CITY_NAME = "ciudad_nombre"
        private const val COMBO_LABEL = "combo"
        private const val DETAIL_COMBO = "0"
        private const val SHORTAGE_NAME = "escazes"
        private const val PROD_COMBO_LABEL = "prod_lista_combo"
        private const val DETAIL_PROD_COMBO = "NA"
        private const val PROD_NAME = "prod_nombre"
        private const val PROD_PRICE = "prod_precio"
        private const val PROD_PRICE_DESC = "prod_precio_desc"
        private const val PROD_SKU = "prod_sku"
        private const val SELLER_ID = "seller_id"
        private const val STOCK_NAME = "stock"
        private const val TALLA_DIS_NAME = "talla_DIS"
        private const val TALLA_ND_NAME = "talla_ND"
        private const val INTERACTION_NAME = "interaccion_nombre"
    }
}
