/*
 * Logs a product detail event to Firebase after an item is added to the cart, mixing fields from
 * the given product snapshot with three values held on this instance. Callers set quantityCart,
 * sizeCart and availableQuantity before invoking. Nothing here resets them, so values from one
 * call carry into the next unless overwritten.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductDetailAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class AddToCartSuccessAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    /**
     * Defaults are 0 and empty strings, so an unset instance reports quantity "0" and blank size
     * and stock fields.
     */
    var quantityCart = 0
    var sizeCart = ""
    var availableQuantity = ""

    /**
     * Every value is sent as a string, including the quantity, and interactionName is passed
     * through as given with no fallback.
     */
    operator fun invoke(
        product: ProductDetailAnalytics,
        interactionName: String
    ) {
        with(analytics) {
            logEvent(EVENT_LABEL, Bundle().apply {
                putString(NAV_ROUTE_LABEL,product.navRoute)
                putString(NAV_TYPE_EVENT_LABEL,product.navEventType)
                putString(STATE_LABEL, product.state)
                putString(CITY_LABEL, product.city)
                putString(SKU_LABEL, product.sku)
                putString(NAME_LABEL, product.name)
                putString(PRICE_LABEL, product.price)
                putString(PRICE_DSC_LABEL, product.priceDiscount)
                putString(AVAILABLE_LABEL, availableQuantity)
                putString(SIZE_LABEL, sizeCart)
                putString(SIZE_GUIDE_LABEL, product.isProductWithSizesGuide)
                putString(QUANTITY_LABEL, quantityCart.toString())
                putString(STOCK_LABEL, product.stock)
                putString(SIZE_AVAILABLE_LABEL, product.sizeAvailable)
                putString(SIZE_NO_AVAILABLE_LABEL, product.sizeUnavailable)
                putString(INTERACTION_NAME_LABEL, interactionName)
            })
        }
    }

    companion object {
        /**
         * The event name matches the one used by Photos360Analytics, so both land under the same
         * event and differ only by their parameters.
         */
        private const val EVENT_LABEL = "detalleProducto"
        private const val NAV_ROUTE_LABEL = "nav_ruta"
        private const val NAV_TYPE_EVENT_LABEL = "nav_tipoevento"
        private const val STATE_LABEL = "estado_nombre"
        private const val CITY_LABEL = "ciudad_nombre"
        private const val SKU_LABEL = "prod_sku"
        private const val NAME_LABEL = "prod_nombre"
        private const val PRICE_LABEL = "prod_precio"
        private const val PRICE_DSC_LABEL = "prod_precio_desc"
        private const val AVAILABLE_LABEL = "prod_existencia"
        private const val SIZE_LABEL = "prod_talla"
        private const val SIZE_GUIDE_LABEL = "guia_tallas"
        private const val QUANTITY_LABEL = "prod_cantidad"
        private const val STOCK_LABEL = "stock"
        private const val SIZE_AVAILABLE_LABEL = "talla_DIS"
        private const val SIZE_NO_AVAILABLE_LABEL = "talla_ND"
        private const val INTERACTION_NAME_LABEL = "interaccion_nombre"
    }

}
