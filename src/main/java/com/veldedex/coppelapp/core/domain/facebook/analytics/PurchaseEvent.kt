/*
 * Reports a completed checkout to Facebook as a purchase. The amount goes to logPurchase with the
 * fixed currency, and the cart items become a JSON string for the content parameter.
 */
package com.veldedex.coppelapp.core.domain.facebook.analytics

import android.os.Bundle
import com.veldedex.coppelapp.checkout.model.cart.CartOrderItem
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.core.domain.facebook.FacebookConstants
import com.veldedex.coppelapp.core.domain.facebook.model.FacebookPurchase
import com.veldedex.coppelapp.extension.StringExtension
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject

class PurchaseEvent @Inject constructor(private val appEventsLogger: AppEventsLogger) {
    operator fun invoke(purchaseAmount: BigDecimal, cart: ResponseCart) {
        val parameters = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, FacebookConstants.CURRENCY)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, FacebookConstants.CONTENT_TYPE)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT, prepareJsonData(cart.orderItem))
        }
        // getInstance throws for a code that is not a valid ISO 4217 currency, so CURRENCY must
        // stay one.
        val currency = Currency.getInstance(FacebookConstants.CURRENCY)
        appEventsLogger.logPurchase(purchaseAmount, currency, parameters)
    }

    /**
     * Each item becomes an id and quantity pair, with "3.0" turned into "3". Ids are lowercased in
     * a second pass. Gson writes the list as an array of objects with string fields, such as
     * [{"id":"abc1","quantity":"3"}], and an empty cart gives [].
     */
    private fun prepareJsonData(items: List<CartOrderItem>): String {
        val facebookPurchases = items.map { item ->
            FacebookPurchase(
                id = with(StringExtension) { item.catalogEntryView.partNumber.getCompleteSku() },
                quantity = item.quantity.replace(".0", "")
            )
        }
        return facebookPurchases.map { facebookPurchase ->
            facebookPurchase.copy(id = facebookPurchase.id.lowercase())
        }.let {
            Gson().toJson(it)
        }
    }
}
