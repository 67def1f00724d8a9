package com.veldedex.coppelapp.helpers

import android.os.Bundle
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.checkout.model.cart.ResponseCart
import com.veldedex.coppelapp.extension.StringExtension
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Currency

/**
 * Each instance builds its own AppEventsLogger from the application context when constructed, so
 * the Application instance must already exist at that point.
 */
class FacebookEvents {

    // Analytics for Facebook
    private val logger: AppEventsLogger = AppEventsLogger.newLogger(Application.getInstance().applicationContext)


    /**
     * <p> Envia la información de AddToCart como eventos a Facebook Ads Manager
     *
     * @param contentType Tipo de categoria al cual pertenece el artículo
     * @param currency Tipo de moneda / divisa utilizada en la transacción (MXN para México)
     * @param amount Monto del artículo que se agregó al carrito
     * @param contentData Nombre del artículo que se agregó al carrito
     * @param contedId SKU del artículo que se agregó al carrito
     */
    fun logAddToCartEvent(
        contentData: String,
        contentType: String,
        currency: String,
        amount: Double,
        contedId: String
    ) {
        val parameters = Bundle()
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contedId)
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        // The amount is sent as the event's value to sum, not as a bundle entry. The currency is
        // passed through as the caller gives it.
        logger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_CART, amount, parameters
        )
    }

    /**
     * <p> Envia la información de Purchase como eventos a Facebook Ads Manager
     *
     * @param purchaseAmount Monto total del carrito de compra
     * @param parameters Datos adicionales a la transacción
     * @param cart Datos del carrito de compra
     */
    fun logPurchase(purchaseAmount: BigDecimal, parameters: Bundle, cart: ResponseCart) {
        // Builds one entry per cart line. The quantity drops ".0", so "2.0" becomes "2". An empty
        // cart produces an empty list, which serialises as "[]".
        val facebookIdList: MutableList<FacebookPurchase> = ArrayList()
        for (orderItem in cart.orderItem) {
            facebookIdList.add(
                FacebookPurchase(
                    id = StringExtension.getCompleteSku(orderItem.catalogEntryView.partNumber),
                    quantity = orderItem.quantity.replace(".0", "")
                )
            )
        }
        // Only the ids are lowercased; quantities are copied unchanged.
        val facebookIdListLowerCase: MutableList<FacebookPurchase> = ArrayList()
        for (s in facebookIdList) {
            facebookIdListLowerCase.add(
                FacebookPurchase(
                    s.id.lowercase(),
                    quantity = s.quantity
                )
            )
        }
        // Gson serialises the fields rather than toString, for example
        // [{"id":"abc1","quantity":"2"}].
        val valuesArray = Gson().toJson(facebookIdListLowerCase)
        val currency: Currency = Currency.getInstance("MXN")
        // This overwrites the content entry in the caller's bundle. The currency is always MXN
        // here, whatever the bundle holds.
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, valuesArray.toString())
        logger.logPurchase(purchaseAmount, currency, parameters)
    }

    /**
     * <p> Envia la información de SubmitApplication como eventos a Facebook Ads Manager
     */
    fun logSubmitApplicationEvent() {
        // Custom event name with no value or parameters.
        logger.logEvent("SubmitApplication")
    }

    /**
     * <p> Envia la información de ViewContent como eventos a Facebook Ads Manager
     *
     * @param contentType Tipo de categoria al cual pertenece el artículo
     * @param currency Tipo de moneda / divisa utilizada en la transacción (MXN para México)
     * @param amount Monto del artículo consultado
     * @param contentData Nombre del artículo consultado
     * @param contentId SKU del artículo consultado
     */
    fun logViewContentEvent(
        contentId: String,
        contentType: String,
        currency: String,
        amount: Double,
        contentData: String
    ) {
        val parameters = Bundle()
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        // Same payload shape as logAddToCartEvent, but under the viewed-content event name.
        logger.logEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, amount, parameters
        )
    }
}
