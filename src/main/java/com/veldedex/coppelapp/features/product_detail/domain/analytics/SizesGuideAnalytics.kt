/*
 * Logs the same "detalleProducto" event and parameter keys as the product detail event, for size
 * guide interactions. It always sets "guia_tallas" to "1" and does not send the combo, shortage or
 * seller fields. The bundle is filled inside with(analytics), so the final logEvent is the
 * analytics call.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductDetailAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class SizesGuideAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
){

    operator fun invoke(product: ProductDetailAnalytics, interactionName: String = "") {
        var bundle = Bundle()
        with(analytics) {
            bundle.putString("nav_ruta", product.navRoute)
            bundle.putString("nav_tipoevento", product.navEventType)
            bundle.putString("estado_nombre", product.state)
            bundle.putString("ciudad_nombre", product.city)
            bundle.putString("prod_sku", product.sku)
            bundle.putString("prod_nombre", product.name)
            bundle.putString("prod_precio", product.price)
            bundle.putString("prod_precio_desc", product.priceDiscount)
            bundle.putString("stock", product.stock)
            bundle.putString("guia_tallas", "1")
            bundle.putString("talla_DIS", product.sizeAvailable)
            bundle.putString("talla_ND", product.sizeUnavailable)
            // The default empty name leaves "interaccion_nombre" out of the event instead of
            // sending an empty value.
            if(interactionName.isNotEmpty()){
                bundle.putString("interaccion_nombre", interactionName)
            }

            logEvent("detalleProducto", bundle)
        }
    }
}
