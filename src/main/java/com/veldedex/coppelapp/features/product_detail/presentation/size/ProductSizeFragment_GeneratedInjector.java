/*
 * Declares the call through which the component injects a ProductSizeFragment.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.size;

public interface ProductSizeFragment_GeneratedInjector {
  void injectProductSizeFragment(ProductSizeFragment productSizeFragment);
}
