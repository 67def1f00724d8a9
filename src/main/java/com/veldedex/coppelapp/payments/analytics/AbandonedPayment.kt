/*
 * Defines the parameters of an abandoned-payment analytics event. Subclasses supply ten string
 * values, and the bundle getter copies them under fixed key names. Because bundle is a getter,
 * each read builds a new Bundle from the current property values.
 */
package com.veldedex.coppelapp.payments.analytics

import android.os.Bundle

abstract class AbandonedPayment {

    abstract val navRoute: String
    abstract val navTypeEvent: String
    abstract val stateName: String
    abstract val cityName: String
    abstract val clientNumber: String
    abstract val paymentId: String
    abstract val paymentTotalAmount: String
    abstract val paymentType: String
    abstract val quickPaymentList: String
    abstract val interactionName: String

    /**
     * Open so a subclass can add or replace parameters; every value, including the total amount,
     * is put as a string.
     */
    open val bundle: Bundle
        get() = Bundle().apply {
            putString(NAV_ROUTE, navRoute)
            putString(NAV_TYPE_EVENT, navTypeEvent)
            putString(STATE_NAME, stateName)
            putString(CITY_NAME, cityName)
            putString(CLIENT_NUMBER, clientNumber)
            putString(PAYMENT_ID, paymentId)
            putString(PAYMENT_TOTAL_AMOUNT, paymentTotalAmount)
            putString(PAYMENT_TYPE, paymentType)
            putString(QUICK_PAYMENT_LIST, quickPaymentList)
            putString(INTERACTION_NAME, interactionName)
        }

    /**
     * Most keys match those in PaymentCompleted, so both events report the same parameter names
     * except for the amount and list fields.
     */
    companion object {
        private const val NAV_ROUTE = "nav_ruta"
        private const val NAV_TYPE_EVENT = "nav_tipoevento"
        private const val STATE_NAME = "estado_nombre"
        private const val CITY_NAME = "ciudad_nombre"
        private const val CLIENT_NUMBER = "cliente_numero"
        private const val PAYMENT_ID = "abono_id"
        private const val PAYMENT_TOTAL_AMOUNT = "abono_monto_total"
        private const val PAYMENT_TYPE = "abono_tipo"
        private const val QUICK_PAYMENT_LIST = "lista_abono_rapido"
        private const val INTERACTION_NAME = "interaccion_nombre"
    }
}
