/*
 * Groups a Context, analytics data and flags into one value; the last four can be left out and
 * default to false, empty, true and false.
 */
package com.veldedex.coppelapp.address.domain.model

import android.content.Context

data class DataIntentForResult(
    var context: Context,
    var analyticsData: AnalyticsData,
    var isToolBarButtonsNeeded: Boolean,
    var showRadioButtons: Boolean,
    var goToManageFragment: Boolean = false,
    var addressId: String = "",
    var hideMainPhone: Boolean = true,
    var isPrimaryAddressEdited: Boolean = false
)
