/*
 * Holds the fields the address analytics events share and writes them into a bundle that
 * subclasses extend. Each subclass supplies analyticsData through its constructor and overrides
 * getBundle by calling this version first, then adding its own keys.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

abstract class BaseAddressAnalyticEvent {
    /**
     * This is read only when getBundle runs, so an override given as a constructor property is
     * already set by then.
     */
    abstract val analyticsData: AnalyticsData

    open fun getBundle(): Bundle = Bundle().apply {
        putString(NAV_ROUTE, analyticsData.navRoute)
        putString(NAV_TYPE_EVENT, analyticsData.navEventType)
        putString(STATE_NAME, analyticsData.stateName)
        putString(CITY_NAME, analyticsData.cityName)
        // Four values go in with putInt, so reading them back needs getInt, and getString on these
        // keys returns null.
        putInt(CLIENT_NUMBER, analyticsData.clientNum)
        putString(CART_ID, analyticsData.cartId)
        putInt(CART_AMOUNT, analyticsData.cartAmount)
        putInt(PC_AMOUNT, analyticsData.pcAmount)
        putInt(MP_AMOUNT, analyticsData.mpAmount)
        putString(CLIENT_TYPE, analyticsData.clientType)
    }

    companion object {
        private const val PC_AMOUNT = "montoPC"
        private const val MP_AMOUNT = "montoMP"
        private const val CLIENT_NUMBER = "cliente_numero"
        private const val CLIENT_TYPE = "tipo_cliente"
        private const val CART_AMOUNT = "carrito_monto"
        private const val CART_ID = "carrito_id"
        private const val CITY_NAME = "ciudad_nombre"
        private const val STATE_NAME = "estado_nombre"
        private const val NAV_ROUTE = "nav_ruta"
        private const val NAV_TYPE_EVENT = "nav_tipoevento"
    }
}
