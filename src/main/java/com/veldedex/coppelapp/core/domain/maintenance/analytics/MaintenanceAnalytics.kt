/*
 * Wraps the maintenance analytics event logger in a single holder.
 */
package com.veldedex.coppelapp.core.domain.maintenance.analytics

data class MaintenanceAnalytics(
    val maintenanceAnalyticsEvents: MaintenanceAnalyticsEvents
)
