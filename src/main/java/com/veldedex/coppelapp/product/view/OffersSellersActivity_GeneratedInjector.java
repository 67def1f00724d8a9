/*
 * Lets a component fill in the dependencies of an OffersSellersActivity.
 */
package com.veldedex.coppelapp.product.view;

public interface OffersSellersActivity_GeneratedInjector {
  void injectOffersSellersActivity(OffersSellersActivity offersSellersActivity);
}
