package com.veldedex.coppelapp.carousel.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductDetailAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * Logs a Firebase "carruselEmar" event when a product from the Zenvoto carousel is added to the
 * cart.
 */
class AddToCartPredictProductEvent @Inject constructor(private val analytics: FirebaseAnalytics) {

    operator fun invoke(product: ProductDetailAnalytics) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", product.navRoute)
        bundle.putString("nav_tipoevento", product.navEventType)
        bundle.putString("estado_nombre", product.state)
        bundle.putString("ciudad_nombre", product.city)
        bundle.putString("prod_sku", product.sku)
        bundle.putString("prod_nombre", product.name)
        bundle.putString("prod_precio", product.price)
        bundle.putString("prod_precio_desc", product.priceDiscount)
        // Position is sent as an integer while every other product field is sent as a string.
        bundle.putInt("prod_posicion", product.position.toInt())
        bundle.putString("carrusel_nombre", product.carouselName)
        // Pipe-joined id; screen "home" with carousel "Top" gives "home|Zenvoto||LP|Top", keeping
        // the empty field between the two pipes.
        bundle.putString(
            "carrusel_id",
            product.screen + "|Emarsys||LP|" + product.carouselName
        )
        bundle.putString("interaccion_nombre", "Carrusel Zenvoto -Agregar a carrito")
        analytics.logEvent("carruselEmar", bundle)
    }

}
