/*
 * Builds the bundle for an address error modal from the shared base fields, then the interaction
 * name, both product-list strings, the order delivery string and the error message text.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

class ModalErrorAddressAnalytics(
    override val analyticsData: AnalyticsData,
    private val interactionName: String,
    private val productListVeldedex: String,
    private val productListMkp: String,
    private val orderDelivery: String,
    private val messageError: String
) : BaseAddressAnalyticEvent() {

    /**
     * Adds the save event's four keys plus the error message, which makes five on top of the ten
     * base keys, fifteen in all.
     */
    override fun getBundle(): Bundle = super.getBundle().apply {
        putString(PRODUCT_LIST_VELDEDEX, productListVeldedex)
        putString(PRODUCT_LIST_MKP, productListMkp)
        putString(INTERACTION_NAME, interactionName)
        putString(ORDER_DELIVERY, orderDelivery)
        putString(MESSAGE_ERROR, messageError)
    }

    companion object {
        private const val INTERACTION_NAME = "interaccion_nombre"
        private const val PRODUCT_LIST_VELDEDEX = "prod_lista_cop"
        private const val PRODUCT_LIST_MKP = "prod_lista_mkp"
        private const val ORDER_DELIVERY = "entrega_pedido"
        private const val MESSAGE_ERROR = "mensaje_texto"
    }
}
