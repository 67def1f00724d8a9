/*
 * Builds one Firebase Analytics bundle that describes the cart summary and logs it under an event
 * chosen by the interaction text. invoke copies the CartEventAnalytics fields into a Bundle and
 * uses dynamicListParam to expand each product list into numbered keys. It then dispatches on the
 * text. The three known interactions add details from product and log "carrito", and any other
 * text logs the bundle as "carritoResumen". product is mutable state on the instance, so callers
 * must set it before invoking with one of the product interactions; otherwise the default
 * CartOrderItem is read.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.CartEventAnalytics
import com.veldedex.coppelapp.features.checkout.cart.domain.analytics.utils.convertSku
import com.veldedex.coppelapp.features.checkout.cart.domain.model.CartOrderItem
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class CartAnalyticsEvent @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    /**
     * Only the three product interactions read this value. It persists between calls on the same
     * instance, so a stale item is reported unless it is reassigned first.
     */
    var product: CartOrderItem = CartOrderItem()

    /**
     * @receiver Bundle generic Bundle.
     * @param key String defining the product param name.
     * @param list ArrayList of String containing the dynamic amount of products.
     * @return Bundle with the dynamic list product params added to it.
     */
    private fun Bundle.dynamicListParam(key: String, list: ArrayList<String>): Bundle {
        // The first item uses the plain key, the following ones get their position appended
        var position = 1
        // Example: key "prod_lista" with ["A","B","C"] puts prod_lista=A, prod_lista2=B and
        // prod_lista3=C, and no "prod_lista1" key is created. An empty list adds nothing.
        list.forEach { value ->
            if (position == 1) {
                putString(key, value)
            } else {
                putString(key + position, value)
            }
            position++
        }
        // Returning the receiver lets invoke chain several expansions and applies on one bundle.
        return this
    }

    /**
     * Fallback for any interaction text invoke does not recognise. It logs the summary bundle
     * without any product keys.
     */
    private fun interactionBase(bundle: Bundle) {
        analytics.logEvent(
            "carritoResumen",
            bundle
        )
    }

    /**
     * Adds the fields of product to the shared summary bundle and logs it as "carrito". The two
     * sibling methods below do the same and differ only in the interaction label.
     */
    private fun interactionDeleteProduct(bundle: Bundle) {
        bundle.apply {
            putString("prod_sku", convertSku(product.catalogEntryView.partNumber))
            putString("prod_nombre", product.catalogEntryView.name)
            // price needs at least two entries, or indexing throws IndexOutOfBoundsException. Only
            // a trailing ".0" is stripped, so "1299.0" becomes "1299".
            putString("prod_precio",
                product.catalogEntryView.price[0].value.removeSuffix(".0"))
            putString("prod_precio_desc",
                product.catalogEntryView.price[1].value.removeSuffix(".0"))
            // This label is the same text that invoke matched to choose this method.
            putString("interaccion_nombre", "Eliminar producto")
        }

        analytics.logEvent(
            "carrito",
            bundle
        )
    }

    /**
     * Same product keys as the delete case, labelled as a product-info selection.
     */
    private fun interactionProductInfoSelection(bundle: Bundle) {
        bundle.apply {
            putString("prod_sku", convertSku(product.catalogEntryView.partNumber))
            putString("prod_nombre", product.catalogEntryView.name)
            putString("prod_precio",
                product.catalogEntryView.price[0].value.removeSuffix(".0"))
            putString("prod_precio_desc",
                product.catalogEntryView.price[1].value.removeSuffix(".0"))
            putString("interaccion_nombre", "Selecci\u00f3n de informacion producto")
        }

        analytics.logEvent(
            "carrito",
            bundle
        )
    }

    /**
     * Same product keys as the delete case, labelled as save for later.
     */
    private fun interactionSaveForLater(bundle: Bundle) {
        bundle.apply {
            putString("prod_sku", convertSku(product.catalogEntryView.partNumber))
            putString("prod_nombre", product.catalogEntryView.name)
            putString("prod_precio",
                product.catalogEntryView.price[0].value.removeSuffix(".0"))
            putString("prod_precio_desc",
                product.catalogEntryView.price[1].value.removeSuffix(".0"))
            putString("interaccion_nombre", "Guardar para despues")
        }

        analytics.logEvent(
            "carrito",
            bundle
        )
    }


    /**
     * interaction must equal one of the three labels exactly, accented "Selección" included, to
     * log product details. Any other text produces the summary event.
     */
    operator fun invoke(cart: CartEventAnalytics, interaction: String) {
        val bundle = Bundle()
        bundle.apply {
            // Every value is stored with putString, so amounts and quantities arrive in Analytics
            // as text.
            putString("nav_ruta", cart.navRoute)
            putString("nav_tipoevento", cart.navEventType)
            putString("carrito_monto", cart.total)
            putString("carrito_id", cart.id)
        }

        // A later put with an existing Bundle key replaces the earlier value. The three list
        // prefixes differ, so their numbered keys never collide, for example prod_lista2 and
        // prod_lista_cop2.
        val bundleParam = bundle.dynamicListParam(
            key = "prod_lista",
            list = cart.prodList,
        )
            .apply {
                putString("guardado_monto", cart.saveTotal)
                // The saved list is one string, so it is not expanded into numbered keys.
                putString("prod_lista_guard", cart.saveList)
                putString("estado_nombre", cart.state)
                putString("ciudad_nombre", cart.city)
                putString("prod_cantidad_guard", cart.saveQuantity)
            }
            .dynamicListParam(
                key = "prod_lista_cop",
                list = cart.listCop,
            )
            .dynamicListParam(
                key = "prod_lista_mkp",
                list = cart.listMkp,
            )
            .apply {
                putString("montoPC", cart.totalPc)
                putString("montoMP", cart.totalMp)
                putString("prod_cantidad", cart.quantity)
                putString("codigo_postal", cart.postalCode)
                putString("monto_envio", cart.shippingCost)
            }

        // Each branch adds to and logs this same bundleParam, so product keys sit alongside every
        // summary key.
        when (interaction) {
            "Eliminar producto" -> interactionDeleteProduct(bundleParam)
            "Selecci\u00f3n de informacion producto" -> interactionProductInfoSelection(bundleParam)
            "Guardar para despues" -> interactionSaveForLater(bundleParam)
            else -> interactionBase(bundleParam)
        }
    }
}
