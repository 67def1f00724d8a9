/*
 * Hilt_WorkshopsActivity casts its component to this type to inject a WorkshopsActivity.
 */
package com.veldedex.coppelapp.workshops.view;

public interface WorkshopsActivity_GeneratedInjector {
  void injectWorkshopsActivity(WorkshopsActivity workshopsActivity);
}
