/*
 * Builds the bundle for the toolbar icons from the shared base fields plus the interaction name.
 */
package com.veldedex.coppelapp.address.analytics

import android.os.Bundle
import com.veldedex.coppelapp.address.domain.model.AnalyticsData

class ToolBarIconsAnalytics(
    override val analyticsData: AnalyticsData,
    private val interactionName: String
) : BaseAddressAnalyticEvent() {

    /**
     * The key set matches the return arrow bundle.
     */
    override fun getBundle(): Bundle = super.getBundle().apply {
        putString(INTERACTION_NAME, interactionName)
    }

    companion object {
        private const val INTERACTION_NAME = "interaccion_nombre"
    }
}
