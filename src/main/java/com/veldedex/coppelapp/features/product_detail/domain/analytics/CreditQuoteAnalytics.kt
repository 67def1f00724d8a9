/*
 * Logs a Firebase credit-quote event built from a product snapshot and a credit quote, with the
 * parameter set depending on the interaction name. invoke first fills a common bundle. Private
 * helpers derive the down-payment flag, required amount, available periods and message from the
 * quote. The same bundle then goes to one of two extenders or is logged as is. Every value is
 * written as a string, and the helpers fall back to "NA" or "0" when the quote lacks the data.
 */
package com.veldedex.coppelapp.features.product_detail.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.deleteLastCharacter
import com.veldedex.coppelapp.features.product_detail.domain.analytics.utilis.ProductDetailAnalytics
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class CreditQuoteAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    /**
     * For each term, parses selectedTerm as an index into that term's biweeklyPayment and appends
     * that entry plus a "|". The result is then passed through deleteLastCharacter. E.g.
     * selectedTerm "1" over ["100", "150"] and "0" over ["200"] build "150|200|". A non-numeric or
     * out-of-range selectedTerm makes the whole result "NA", not just that term.
     */
    private fun getAvailablePeriod(quote: CreditQuote): String {
       return try {
                if (quote.termList.isNotEmpty()) {
                    var availablePeriodString = ""
                    for (terms in quote.termList) {
                        availablePeriodString += terms.biweeklyPayment[Integer.parseInt(terms.selectedTerm)]
                        availablePeriodString += "|"
                    }
                    deleteLastCharacter(availablePeriodString)
                } else {
                    java.lang.StringBuilder("NA").toString()
                }
            } catch (ex: java.lang.Exception) {
                java.lang.StringBuilder("NA").toString()
            }
        }

    /**
     * isClientZ wins over the overdue flag. hasAnOverdueBalance must equal the exact string
     * "true", so "True" or "1" fall through to "NA". Message texts come from string resources
     * through the application singleton.
     */
    private fun getMessage(quote: CreditQuote): String {
        return when {
            quote.isClientZ -> {
                Application.getInstance().applicationContext.getString(R.string.credit_message_client_z)
            }
            quote.hasAnOverdueBalance == "true" -> {
                Application.getInstance().applicationContext.getString(R.string.credit_message_balance_tag)
            }
            else -> {
                "NA"
            }
        }
    }

    /**
     * An empty initial payment is reported as "0".
     */
    private fun getQuantityPay(quote: CreditQuote): String {
       return quote.customerInitialPayment.ifEmpty {
           "0"
       }
    }

    /**
     * Uses the same precedence as getMessage: either flag reports debtAmount as is. Otherwise each
     * term's proposedDownPayment is joined with "|" the same way as the periods, and with no terms
     * the result is "NA".
     */
    private fun getRequiredAmount(quote: CreditQuote): String {
        return if(quote.isClientZ || quote.hasAnOverdueBalance == "true"){
            quote.debtAmount
        }
        else if(quote.termList.isNotEmpty()) {
            var periodString = ""
            for(period in quote.termList){
                periodString += period.proposedDownPayment
                periodString += "|"
            }
            return deleteLastCharacter(periodString)
        }
        else{
            "NA"
        }
    }

    /**
     * A null size becomes "NA"; any other value is sent through toString.
     */
    private fun getTypeSize(quote: CreditQuote): String{
        return if (quote.productSku.size == null) "NA"
        else quote.productSku.size.toString()
    }

    /**
     * Adds stock quantity, payment quantity, size, selected quantity and the interaction name to
     * the shared bundle, mutating and returning the same instance.
     */
    private fun interactionAddToCart(params: Bundle,
                                     quote: CreditQuote,
                                     interactionName: String): Bundle{
        return  params.apply {
            putString(AVAILABLE_QUANTITY, quote.productSku.availableQuantity.toString())
            putString(QUANTITY_PAY_LABEL, getQuantityPay((quote)))
            putString(SIZE_LABEL, getTypeSize(quote))
            putString(QUANTITY_LABEL, quote.onQuantity)
            putString(INTERACTION_NAME_LABEL, interactionName )
        }
    }

    /**
     * Non-cart interactions add only the payment quantity and the interaction name.
     */
    private fun interactionNormalName(
        params: Bundle,
        interactionName: String,
        quote: CreditQuote
    ): Bundle{
        return params.apply {
            putString(QUANTITY_PAY_LABEL, getQuantityPay(quote))
            putString(INTERACTION_NAME_LABEL, interactionName)
        }
    }

    /**
     * Matches the four cart-flow names exactly; any other text, including a case variant, takes
     * the generic branch.
     */
    private fun isFromAddToCartFlow(interactionName: String):Boolean{
        return interactionName == COTIZADOR_ADD_CART_BUTTON
                || interactionName == MODAL_ADD_TO_CART_SUCCESS_TOAST
                || interactionName == MODAL_KEEP_SHOPPING
                || interactionName == MODAL_GO_TO_PAY
    }

    /**
     * Only the exact string "0" counts as no down payment; "0.00" or "" report "Si".
     */
    private fun requireInitPay(quote: CreditQuote): String{
        return if (quote.proposedDownPayment == "0") "No" else "Si"
    }

    /**
     * With the default empty interactionName, the shared bundle is logged alone. A cart-flow name
     * takes precedence over the generic non-empty branch, and only that flow sends stock quantity,
     * size and selected quantity.
     */
    operator fun invoke(
        product: ProductDetailAnalytics,
        creditQuote: CreditQuote,
        interactionName: String = ""
    ) {
        with(analytics) {
            var params = Bundle().apply {
                putString(NAV_ROUTE_LABEL, product.navRoute)
                putString(NAV_TYPE_EVENT_LABEL, product.navEventType)
                putString(STATE_LABEL, product.state)
                putString(CITY_LABEL, product.city)
                putString(SKU_LABEL, product.sku)
                putString(NAME_LABEL, product.name)
                putString(PRICE_LABEL, product.price)
                putString(PRICE_DSC_LABEL, product.priceDiscount)
                putString(STOCK_LABEL, product.stock)
                putString(SIZE_AVAILABLE_LABEL, product.sizeAvailable)
                putString(SIZE_NO_AVAILABLE_LABEL, product.sizeUnavailable)
                putString(CARD_NUMBER_LABEL, product.cardCreditVeldedex)
                putString(REQUIRE_INIT_PAYMENT_LABEL, requireInitPay(creditQuote))
                putString(REQUIRE_QUANTITY_LABEL, getRequiredAmount(creditQuote))
                putString(AVAILABLE_PERIOD_LABEL, getAvailablePeriod(creditQuote))
                putString(MESSAGE_LABEL, getMessage(creditQuote))
            }
            params = when {
                isFromAddToCartFlow(interactionName) -> {
                    interactionAddToCart(params, creditQuote, interactionName)
                }
                interactionName.isNotEmpty() -> {
                    interactionNormalName(params, interactionName, creditQuote)
                }
                else -> {
                    params
                }
            }
            logEvent(CREDIT_EVENT_LABEL, params)
        }
    }

    companion object{
        private const val CREDIT_EVENT_LABEL = "calcularPagos"
        private const val NAV_ROUTE_LABEL = "nav_ruta"
        private const val NAV_TYPE_EVENT_LABEL = "nav_tipoevento"
        private const val STATE_LABEL = "estado_nombre"
        private const val CITY_LABEL = "ciudad_nombre"
        private const val SKU_LABEL = "prod_sku"
        private const val NAME_LABEL = "prod_nombre"
        private const val PRICE_LABEL = "prod_precio"
        private const val PRICE_DSC_LABEL = "prod_precio_desc"
        private const val STOCK_LABEL = "stock"
        private const val SIZE_AVAILABLE_LABEL = "talla_DIS"
        private const val SIZE_NO_AVAILABLE_LABEL = "talla_ND"
        private const val CARD_NUMBER_LABEL = "cliente_numero"
        private const val REQUIRE_INIT_PAYMENT_LABEL = "pago_inicial"
        private const val REQUIRE_QUANTITY_LABEL = "monto_requerido"
        private const val QUANTITY_PAY_LABEL = "cantidad_pago"
        private const val AVAILABLE_PERIOD_LABEL = "plazo_disponible"
        private const val MESSAGE_LABEL = "mensaje_texto"
        private const val QUANTITY_LABEL = "prod_cantidad"
        private const val SIZE_LABEL = "prod_talla"
        private const val AVAILABLE_QUANTITY = "prod_existencia"
        private const val INTERACTION_NAME_LABEL = "interaccion_nombre"
        private const val COTIZADOR_ADD_CART_BUTTON = "Cotizador - Agregar al carrito"
        private const val MODAL_ADD_TO_CART_SUCCESS_TOAST = "Modal: Agregado al carrito"
        private const val MODAL_KEEP_SHOPPING = "Seguir comprando"
        private const val MODAL_GO_TO_PAY = "Ir a pagar"
    }

}
