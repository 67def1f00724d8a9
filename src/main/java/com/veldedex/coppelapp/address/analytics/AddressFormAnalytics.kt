/*
 * Builds the address form screen bundle from the shared base fields plus the two product-list
 * strings, with no interaction name.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

class AddressFormAnalytics(
    override val analyticsData: AnalyticsData,
    private val productListVeldedex: String,
    private val productListMkp: String
) : BaseAddressAnalyticEvent() {

    /**
     * Each call starts from a new bundle built by the base class, so callers may change the result
     * freely.
     */
    override fun getBundle(): Bundle = super.getBundle().apply {
        putString(PRODUCT_LIST_VELDEDEX, productListVeldedex)
        putString(PRODUCT_LIST_MKP, productListMkp)
    }

    companion object {
        private const val PRODUCT_LIST_VELDEDEX = "prod_lista_cop"
        private const val PRODUCT_LIST_MKP = "prod_lista_mkp"
    }
}
