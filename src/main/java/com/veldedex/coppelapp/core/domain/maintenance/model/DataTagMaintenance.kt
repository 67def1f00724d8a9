/*
 * Carries the context, tag, text, service flag and maintenance type the analytics event reads.
 */
package com.veldedex.coppelapp.core.domain.maintenance.model

import android.content.Context

data class DataTagMaintenance(
    var context: Context,
    var typeTag: String?,
    var textDisplay: String?,
    var servicesAvailable: Boolean,
    val maintenanceType: String?
)
