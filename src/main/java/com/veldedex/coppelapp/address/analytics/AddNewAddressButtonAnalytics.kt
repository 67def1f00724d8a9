/*
 * Builds the analytics bundle for the add-new-address button by taking the shared base fields and
 * adding the interaction name and both product-list strings.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

class AddNewAddressButtonAnalytics(
    override val analyticsData: AnalyticsData,
    private val interactionName: String,
    private val productListVeldedex: String,
    private val productListMkp: String,
) : BaseAddressAnalyticEvent() {

    /**
     * The base call fills a fresh bundle first, so these three keys sit on top of the ten base
     * keys, thirteen in all.
     */
    override fun getBundle(): Bundle = super.getBundle().apply {
        putString(PRODUCT_LIST_VELDEDEX, productListVeldedex)
        putString(PRODUCT_LIST_MKP, productListMkp)
        putString(INTERACTION_NAME, interactionName)
    }

    companion object {
        private const val INTERACTION_NAME = "interaccion_nombre"
        private const val PRODUCT_LIST_VELDEDEX = "prod_lista_cop"
        private const val PRODUCT_LIST_MKP = "prod_lista_mkp"
    }
}
