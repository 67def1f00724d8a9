/*
 * Builds the bundle for saving an address from the shared base fields, then the interaction name,
 * both product-list strings and the order delivery string.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

class SaveAddressAnalytics(
    override val analyticsData: AnalyticsData,
    private val interactionName: String,
    private val productListVeldedex: String,
    private val productListMkp: String,
    private val orderDelivery: String,
) : BaseAddressAnalyticEvent() {

    /**
     * Ten base keys plus these four gives fourteen, and the error modal bundle uses the same four
     * keys and adds the message text.
     */
    override fun getBundle(): Bundle = super.getBundle().apply {
        putString(PRODUCT_LIST_VELDEDEX, productListVeldedex)
        putString(PRODUCT_LIST_MKP, productListMkp)
        putString(INTERACTION_NAME, interactionName)
        putString(ORDER_DELIVERY, orderDelivery)
    }

    companion object {
        private const val INTERACTION_NAME = "interaccion_nombre"
        private const val PRODUCT_LIST_VELDEDEX = "prod_lista_cop"
        private const val PRODUCT_LIST_MKP = "prod_lista_mkp"
        private const val ORDER_DELIVERY = "entrega_pedido"
    }
}
