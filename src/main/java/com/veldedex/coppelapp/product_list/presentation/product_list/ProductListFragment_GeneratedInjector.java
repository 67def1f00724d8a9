/*
 * Declares the single entry point that fills ProductListFragment's injected fields.
 */
package com.veldedex.coppelapp.product_list.presentation.product_list;

public interface ProductListFragment_GeneratedInjector {
  void injectProductListFragment(ProductListFragment productListFragment);
}
