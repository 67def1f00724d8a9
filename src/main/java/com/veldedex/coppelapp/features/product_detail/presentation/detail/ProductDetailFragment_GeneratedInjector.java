/*
 * Declares the call through which the component injects a ProductDetailFragment.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.detail;

public interface ProductDetailFragment_GeneratedInjector {
  void injectProductDetailFragment(ProductDetailFragment productDetailFragment);
}
