@file:JvmName("CheckoutUtilsKt")

package com.veldedex.coppelapp.commons

import android.net.Uri

import java.net.URLDecoder

import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.checkout.model.paypal.PaypalInstructionDataResponse
import com.veldedex.coppelapp.extension.toSkuAnalyticFormat
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The order's fields that configure the request rather than travel in it.
 */
private val PAYPAL_LOCAL_FIELDS =
    setOf("authenticationBaseURL", "initializationBaseURL", "timeout", "urlback")

/**
 * The cart's SKUs in analytics form, joined with "|" like the app's other SKU lists: "PR-123|MKP-456".
 */
fun ResponseCart.parseSkuToTagFormat(): String =
    orderItem.joinToString("|") { it.CatalogEntryView.partNumber.toSkuAnalyticFormat() }

@JvmName("parseSkuToTagFormatOf")
fun parseSkuToTagFormat(cart: ResponseCart): String = cart.parseSkuToTagFormat()

/**
 * The express-checkout address: the order's initialization URL with each order field (under its
 * serialized name) and each item's fields as query parameters.
 */
fun getPaypalResponseDataToUrl(data: PaypalInstructionDataResponse): String {
    val builder = Uri.parse(data.order.initializationBaseURL).buildUpon()
    val order = Gson().toJsonTree(data.order).asJsonObject
    appendFields(builder, order)
    data.items.forEach { appendFields(builder, it) }
    return builder.build().toString()
}

/**
 * The express-checkout token from the checkout's name=value response ("TOKEN=EC%2d1&ACK=Success…"),
 * decoded ("EC-1"); "" when the response holds none.
 */
fun getTokenPaypal(response: String): String =
    response.split("&")
        .map { it.split("=", limit = 2) }
        .firstOrNull { it.size == 2 && it[0].trim().equals("TOKEN", ignoreCase = true) }
        ?.let { URLDecoder.decode(it[1].trim(), "UTF-8") }
        .orEmpty()

private fun appendFields(builder: Uri.Builder, fields: JsonObject) {
    for ((key, value) in fields.entrySet()) {
        if (key !in PAYPAL_LOCAL_FIELDS && value.isJsonPrimitive) {
            builder.appendQueryParameter(key, value.asString)
        }
    }
}
