/*
 * Builds the address list screen bundle from the shared base fields followed by the two
 * product-list strings, with no interaction name.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

class AddressListAnalytics(
    override val analyticsData: AnalyticsData,
    private val productListVeldedex: String,
    private val productListMkp: String
) : BaseAddressAnalyticEvent() {

    /**
     * The keys match those of the form screen bundle, so the two bundles differ only in the values
     * passed in.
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
