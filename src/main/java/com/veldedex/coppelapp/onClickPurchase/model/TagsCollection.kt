/*
 * Builds Bundle payloads for events around the one-click purchase: an interaction event, a
 * finished-order event, an error event with the finished event's keys, and a stock flag added to
 * an existing bundle. Values come from ProductData, the OnClickPurchase order and preferences, and
 * all of them, numbers included, are put as strings.
 */
package com.veldedex.coppelapp.onClickPurchase.model

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers

object TagsCollection {

    fun getBasicPrincipalTags(product: ProductData, navRoute: String, orderData: OnClickPurchase, interaction: String): Bundle {
        val bundle = Bundle()
        bundle.apply {
            putString("nav_ruta", navRoute)
            putString("nav_tipoevento", "i")
            putString("prod_sku", product.sku)
            putString("prod_nombre", product.description)
            putString("prod_precio", product.price)
            putString("prod_precio_desc", product.priceDiscount)
            putString("prod_talla", product.size)
            putString("prod_cantidad", product.quantity)
            // State and city names are read from preferences on each call, with every + replaced
            // by a space, so a stored a+b becomes a b.
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("talla_ND", product.sizeUnAvailable)
            putString("talla_DIS", product.sizeAvailable)
            putString("carrito_id", orderData.orderId)
            putString("interaccion_nombre", interaction)
        }

        return bundle
    }

    /**
     * montoTarjeta is written twice, under TDCDMonto and CCPagoInicial, as its decimal string, so
     * 1500 becomes "1500".
     */
    fun getBasicFinishTags(product: ProductData, navRoute: String, orderData: OnClickPurchase, montoTarjeta: Int): Bundle {
        val bundle = Bundle()
        bundle.apply {
            putString("nav_ruta", navRoute)
            putString("nav_tipoevento", "i")
            putString("prod_orden_lista", product.sku)
            putString("carrito_id", orderData.orderId)
            putString("efectivoMonto", "0")
            putString("efectivoAfiliado", "NA")
            putString("TDCDMonto", montoTarjeta.toString())
            putString("TDCDBanco", "NA")
            putString("CCMonto", orderData.initialPayment.totalToCredit)
            putString("CCPagoInicial", montoTarjeta.toString())
            putString("DEMonto", "0")
            putString("DEDisponible", "NA")
            putString("visaCO", "NA")
        }

        return bundle
    }

    /**
     * Keeps the same keys as getBasicFinishTags, with NA or 0 in place of the amounts and
     * carrito_id, since it takes no order.
     */
    fun getErrorFinishTags(product: ProductData, navRoute: String): Bundle {
        val bundle = Bundle()
        bundle.apply {
            putString("nav_ruta", navRoute)
            putString("nav_tipoevento", "i")
            putString("prod_orden_lista", product.sku)
            putString("carrito_id", "NA")
            putString("efectivoMonto", "0")
            putString("efectivoAfiliado", "NA")
            putString("TDCDMonto", "NA")
            putString("TDCDBanco", "NA")
            putString("CCMonto", "NA")
            putString("CCPagoInicial", "NA")
            putString("DEMonto", "0")
            putString("DEDisponible", "NA")
            putString("visaCO", "NA")
        }

        return bundle
    }

    /**
     * Writes stock into the caller's bundle and returns that same object. sizeUnAvailable equal to
     * NA gives Si whatever sizeAvailable holds; otherwise sizeAvailable not equal to NA gives
     * Parcial, and otherwise the result is No. Empty strings are not NA, so two empty size fields
     * give Parcial.
     */
    fun getStockTags(product: ProductData, bundle: Bundle): Bundle {
        if (product.sizeUnAvailable == "NA")
            bundle.putString("stock", "Si")
        else if (product.sizeAvailable != "NA")
            bundle.putString("stock", "Parcial")
        else
            bundle.putString("stock", "No")

        return bundle
    }

}
