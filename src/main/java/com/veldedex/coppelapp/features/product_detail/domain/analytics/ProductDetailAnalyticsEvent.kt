/*
 * Builds and logs one "detalleProducto" analytics event for the product detail screen. The event
 * carries the common product parameters plus extra ones chosen by the interaction name. Callers
 * set the mutable fields (cart quantity and size, carousel name, combo and buybox selections,
 * client type, size guide flag) before calling invoke, because the interaction helpers read them
 * when the event is sent. invoke fills the common parameters and matches the interaction string
 * against a fixed set of labels. The matching helper then adds its own parameters and
 * "interaccion_nombre", and the bundle is logged. A string that matches no label still logs the
 * event, with only the common parameters and no interaction name.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.AnalyticsConstants
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductDetailAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ProductDetailAnalyticsEvent @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    /**
     * Only the first four entries are reported. Any entries after the fourth are not sent.
     */
    var catalogPositionSkus = ArrayList<String>()
    /**
     * Sent as its string form by the add-to-cart, combo add-to-cart and one-click purchase
     * branches, so the default gives "0".
     */
    var quantityCart = 0
    /**
     * Read with the "PDP|LP|" prefix for list impressions and with the "PDP|Combo|" prefix for
     * combo selection; product selection uses the product's own carousel name instead.
     */
    var carouselName = ""
    var comboSelected = ""
    var skuCombo = ""
    var skuBuybox = ""
    var sellerIdBuybox = ""
    var sizeCart = ""
    /**
     * One-shot flag: invoke clears it after adding "guia_tallas", so it must be set again before
     * each event that should carry that parameter.
     */
    var setSizeGuideParam = false
    var clientType = ""

    operator fun invoke(product: ProductDetailAnalytics, interaction: String) {
        // A var only because each helper returns the bundle it was given; the reassignment keeps
        // the same object.
        var bundle = Bundle()

        bundle.putString("nav_ruta", product.navRoute)
        bundle.putString("nav_tipoevento", product.navEventType)
        bundle.putString("ciudad_nombre", product.city)
        bundle.putString("estado_nombre", product.state)
        bundle.putString("combo", product.combo)
        bundle.putString("prod_lista_combo", product.comboList)
        bundle.putString("escazes", product.shortage)
        bundle.putString("prod_nombre", product.name)
        bundle.putString("prod_precio", product.price)
        bundle.putString("prod_precio_desc", product.priceDiscount)
        bundle.putString("prod_sku", product.sku)
        bundle.putString("seller_id", product.sellerId)
        bundle.putString("stock", product.stock)
        bundle.putString("talla_DIS", product.sizeAvailable)
        bundle.putString("talla_ND", product.sizeUnavailable)
        // When the flag is false, "guia_tallas" is left out of the event entirely rather than sent
        // empty.
        if(setSizeGuideParam){
            bundle.putString("guia_tallas", product.isProductWithSizesGuide)
            setSizeGuideParam = false
        }

        // Matching is on exact strings and there is no else branch, so a label with a typo or
        // different accents gets no interaction parameters.
        when (interaction) {
            "Agregar al carrito" -> {
                // Both add-to-cart labels share one helper, and the label passed in becomes the
                // sent "interaccion_nombre".
                bundle = interactionAddToCart(bundle, "Agregar al carrito")
            }
            "Encuentra tu talla - Agregar al carrito" -> {
                bundle = interactionAddToCart(bundle, "Encuentra tu talla - Agregar al carrito")
            }
            "Compartir producto" -> {
                bundle = interactionSharedProduct(bundle)
            }
            // This branch matches on a shared constant rather than a literal, and the helper sends
            // that same constant as the interaction name.
            AnalyticsConstants.INTERACTION_CONTRACT_UNFOLD_INFORMATION -> {
                bundle = interactionContractUnfoldInformation(bundle)
            }
            "Más sobre beneficios" -> {
                bundle = interactionMoreBenefits(bundle)
            }
            "Selección de imagen principal" -> {
                bundle = interactionImageSelection(bundle)
            }
            "Ver similares" -> {
                bundle = interactionSimilarProducts(bundle)
            }
            "Impresión del listado de producto" -> {
                bundle = interactionPrintingProductList(bundle)
            }
            "Agregar al carrito con productos combo" -> {
                bundle = interactionAddToCartCombo(bundle)
            }
            "Selección de producto" -> {
                bundle = interactionProductSelection(bundle, product)
            }
            "Selección de producto combo" -> {
                bundle = interactionComboProductSelection(bundle)
            }
            "Disponibilidad en tienda" -> {
                bundle = interactionAvailabilityInStore(bundle)
            }
            "Selección de producto buybox" -> {
                bundle = interactionBuyboxProductSelection(bundle)
            }
            "Ver más vendedores" -> {
                // The product SKU is passed in so the helper can overwrite the "prod_sku" value
                // already put above.
                bundle = interactionBuyboxMoreSellers(bundle, product.sku)
            }
            "Compra en un sólo clic" ->{
                bundle = interactionOneClickPurchase(bundle)
            }
            "Encuentra tu talla" ->{
                bundle = interactionSizesGuideSelection(bundle)
            }
            "Calcular tus pagos a crédito" ->{
                // cardCreditVeldedex is sent as "cliente_numero".
                bundle = interactionCreditQuote(bundle, product.cardCreditVeldedex)
            }
        }
        // Every path ends here, so exactly one event is logged per invoke call.
        analytics.logEvent("detalleProducto", bundle)
    }

    /**
     * The combo list is always "NA" here; the combo variant sends comboSelected instead.
     */
    private fun interactionAddToCart(bundle: Bundle, name: String): Bundle {
        bundle.putString("prod_lista_combo_addtocart", "NA")
        bundle.putString("prod_talla", sizeCart)
        bundle.putString("prod_cantidad", quantityCart.toString())
        bundle.putString("interaccion_nombre", name)
        return bundle
    }

    private fun interactionSharedProduct(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", "Compartir producto")
        return bundle
    }

    private fun interactionContractUnfoldInformation(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", AnalyticsConstants.INTERACTION_CONTRACT_UNFOLD_INFORMATION)
        return bundle
    }

    private fun interactionMoreBenefits(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", "Más sobre beneficios")
        return bundle
    }

    private fun interactionImageSelection(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", "Selección de imagen principal")
        return bundle
    }

    private fun interactionSimilarProducts(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", "Ver similares")
        return bundle
    }

    /**
     * Example: a carousel name of "Similares" with two SKUs sends "PDP|LP|Similares",
     * "productos_carrusel" and "productos_carrusel2", and no keys 3 or 4; an empty list sends only
     * the carousel id and the interaction name.
     */
    private fun interactionPrintingProductList(bundle: Bundle): Bundle {
        bundle.putString("carrusel_id", "PDP|LP|" + carouselName)
        if (catalogPositionSkus.size > 0) {
            bundle.putString("productos_carrusel", catalogPositionSkus[0])
            if (catalogPositionSkus.size > 1) {
                bundle.putString("productos_carrusel2", catalogPositionSkus[1])
                if (catalogPositionSkus.size > 2) {
                    bundle.putString("productos_carrusel3", catalogPositionSkus[2])
                    if (catalogPositionSkus.size > 3) {
                        bundle.putString("productos_carrusel4", catalogPositionSkus[3])
                    }
                }
            }
        }
        bundle.putString("interaccion_nombre", "Impresión del listado de producto")
        return bundle
    }

    private fun interactionAddToCartCombo(bundle: Bundle): Bundle {
        bundle.putString("prod_lista_combo_addtocart", comboSelected)
        bundle.putString("prod_talla", sizeCart)
        bundle.putString("prod_cantidad", quantityCart.toString())
        bundle.putString("interaccion_nombre", "Agregar al carrito con productos combo")
        return bundle
    }

    /**
     * Takes the position and carousel name from the product argument, not from the class fields.
     */
    private fun interactionProductSelection(bundle: Bundle, product: ProductDetailAnalytics): Bundle {
        bundle.putString("prod_posicion", product.position)
        bundle.putString("carrusel_id", "PDP|LP|" + product.carouselName)
        bundle.putString("interaccion_nombre", "Selección de producto")
        return bundle
    }

    /**
     * Reads skuCombo and carouselName, which the caller must set before invoking.
     */
    private fun interactionComboProductSelection(bundle: Bundle): Bundle {
        bundle.putString("prod_sku_combo", skuCombo)
        bundle.putString("combo_id", "PDP|Combo|" + carouselName)
        bundle.putString("interaccion_nombre", "Selección de producto combo")
        return bundle
    }

    private fun interactionAvailabilityInStore(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", "Disponibilidad en tienda")
        return bundle
    }

    /**
     * The buybox id is fixed, while the SKU and seller come from the fields set before the call.
     */
    private fun interactionBuyboxProductSelection(bundle: Bundle): Bundle {
        bundle.putString("prod_sku_bb", skuBuybox)
        bundle.putString("buybox_id", "PDP|BUYBOX|Otros Vendedores")
        bundle.putString("seller_id_bb", sellerIdBuybox)
        bundle.putString("interaccion_nombre", "Selección de producto buybox")
        return bundle
    }

    /**
     * Putting "prod_sku" again replaces the value invoke wrote, and replace changes every "IMKP"
     * occurrence, e.g. "IMKP123" becomes "MKP123".
     */
    private fun interactionBuyboxMoreSellers(bundle: Bundle, sku: String): Bundle {
        bundle.putString("buybox_id", "PDP|BUYBOX|Otros Vendedores")
        bundle.putString("seller_id_bb", "NA")
        bundle.putString("interaccion_nombre", "Ver más vendedores")
        bundle.putString("prod_sku", sku.replace("IMKP", "MKP"))
        return bundle
    }

    /**
     * The cart id and amount are always "NA"; only the client type, size and quantity come from
     * the fields.
     */
    private fun interactionOneClickPurchase(bundle: Bundle): Bundle{
        bundle.putString("carrito_id", "NA")
        bundle.putString("carrito_monto", "NA")
        bundle.putString("tipo_cliente", clientType)
        bundle.putString("prod_talla", sizeCart)
        bundle.putString("prod_cantidad", quantityCart.toString())
        bundle.putString("interaccion_nombre", "Compra en un sólo clic")
        return bundle
    }

    private fun interactionSizesGuideSelection(bundle: Bundle): Bundle {
        bundle.putString("interaccion_nombre", "Encuentra tu talla")
        return bundle
    }

    /**
     * Unlike the other helpers, it also sends a client number taken from the product.
     */
    private fun interactionCreditQuote(bundle: Bundle, clientNumber: String): Bundle {
        bundle.putString("interaccion_nombre", "Calcular tus pagos a crédito")
        bundle.putString("cliente_numero", clientNumber)
        return bundle
    }
}
