/*
 * Contract the activity's component fulfils to fill the injected fields of a MaintenanceActivity.
 */
package com.veldedex.coppelapp.core.presentation.maintenance;

public interface MaintenanceActivity_GeneratedInjector {
  void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);
}
