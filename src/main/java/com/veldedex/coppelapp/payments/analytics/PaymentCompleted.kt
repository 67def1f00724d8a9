/*
 * Defines the parameters of a completed-payment analytics event. Subclasses supply nine strings
 * and an Int amount, and the bundle getter writes them under fixed keys. Each read of bundle
 * builds a new Bundle from the current values.
 */
package com.veldedex.coppelapp.payments.analytics

import android.os.Bundle

abstract class PaymentCompleted {

    abstract val navRoute: String
    abstract val navTypeEvent: String
    abstract val stateName: String
    abstract val cityName: String
    abstract val clientNumber: String
    abstract val paymentId: String
    abstract val paymentAmount: Int
    abstract val paymentType: String
    abstract val paymentProcess: String
    abstract val interactionName: String

    /**
     * Open so subclasses can extend or replace the parameters.
     */
    open val bundle: Bundle
        get() = Bundle().apply {
            putString(NAV_ROUTE, navRoute)
            putString(NAV_TYPE_EVENT, navTypeEvent)
            putString(STATE_NAME, stateName)
            putString(CITY_NAME, cityName)
            putString(CLIENT_NUMBER, clientNumber)
            putString(PAYMENT_ID, paymentId)
            // This is the only value stored as an int, so readers of this key must fetch it with
            // getInt; EventManager passes the truncated total here.
            putInt(PAYMENT_AMOUNT, paymentAmount)
            putString(PAYMENT_TYPE, paymentType)
            putString(PAYMENT_PROCESS, paymentProcess)
            putString(INTERACTION_NAME, interactionName)
        }

    companion object {
        private const val NAV_ROUTE = "nav_ruta"
        private const val NAV_TYPE_EVENT = "nav_tipoevento"
        private const val STATE_NAME = "estado_nombre"
        private const val CITY_NAME = "ciudad_nombre"
        private const val CLIENT_NUMBER = "cliente_numero"
        private const val PAYMENT_ID = "abono_id"
        private const val PAYMENT_AMOUNT = "abono_monto"
        private const val PAYMENT_PROCESS = "abono_proceso"
        private const val PAYMENT_TYPE = "abono_tipo"
        private const val INTERACTION_NAME = "interaccion_nombre"
    }
}
