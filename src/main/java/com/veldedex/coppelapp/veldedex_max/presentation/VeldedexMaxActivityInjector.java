/*
 * Hilt_VeldedexMaxActivity casts its component to this type to inject the activity.
 */
package com.veldedex.coppelapp.veldedex_max.presentation;

public interface VeldedexMaxActivityInjector {
  void injectVeldedexMaxActivity(VeldedexMaxActivity veldedexMaxActivity);
}
