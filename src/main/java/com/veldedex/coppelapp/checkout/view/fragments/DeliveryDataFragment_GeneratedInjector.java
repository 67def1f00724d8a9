package com.veldedex.coppelapp.checkout.view.fragments;

/**
 * The argument must be a DeliveryDataFragment whose fields are to be filled in.
 */
public interface DeliveryDataFragment_GeneratedInjector {
  void injectDeliveryDataFragment(DeliveryDataFragment deliveryDataFragment);
}
