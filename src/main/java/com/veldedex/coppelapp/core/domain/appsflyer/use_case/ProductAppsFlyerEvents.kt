/*
 * Turns a product into an AppsFlyer parameter map and logs it under an event name chosen by a
 * short tag. The content type code becomes a category label, the price comes from the second entry
 * of the price list, and quantity and receipt id are added only when non-null. The injected
 * Context goes to each logEvent call.
 */
package com.veldedex.coppelapp.core.domain.appsflyer.use_case

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.veldedex.coppelapp.core.domain.appsflyer.CheckoutProductAppsFlyer
import javax.inject.Inject

class ProductAppsFlyerEvents @Inject constructor(
    private val appsFlyerLib: AppsFlyerLib,
    private val context: Context,
) {
    operator fun invoke(
        product: CheckoutProductAppsFlyer,
        tag:String
    ){
        // Any code other than PM or PR, including an empty string, becomes NA.
        val typeProduct = when(product.contentType){
            "PM" -> "MUEBLE"
            "PR" -> "ROPA"
            else -> "NA"
        }
        val mapProduct = hashMapOf<String,Any?>().apply{
            // Index 1 needs at least two prices; a shorter list throws IndexOutOfBoundsException.
            put("af_price", product.price[1].value)
            put("af_content", product.content)
            put("af_content_id", product.contentId)
            put("af_content_type", typeProduct)
            put("af_currency", product.currency)
            product.quantity?.let {
                this["af_quantity"] = product.quantity
            }
            product.receiptId?.let {
                this["af_receipt_id"] = product.receiptId
            }

        }

        // A tag outside these four matches no branch, so nothing is logged.
        when(tag){
            "DP" -> appsFlyerLib.logEvent(
                context,
                "af_content_view",
                mapProduct
            )
            "ATC" -> appsFlyerLib.logEvent(
                context,
                "af_add_to_cart",
                mapProduct
            )
            "FCK" -> appsFlyerLib.logEvent(
                context,
                "af_purchase",
                mapProduct
            )
            "ICK" -> appsFlyerLib.logEvent(
                context,
                "af_initiated_checkout",
                mapProduct
            )
        }
    }
}
