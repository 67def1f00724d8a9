/*
 * Declares the method a Hilt component uses to inject FindStoresActivity.
 */
package com.veldedex.coppelapp.UbicaTienda.view;

public interface FindStoresActivity_GeneratedInjector {
  void injectFindStoresActivity(FindStoresActivity findStoresActivity);
}
