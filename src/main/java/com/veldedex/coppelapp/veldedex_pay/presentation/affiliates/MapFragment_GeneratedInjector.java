/*
 * Declares the single method a fragment component uses to fill a MapFragment's fields.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
