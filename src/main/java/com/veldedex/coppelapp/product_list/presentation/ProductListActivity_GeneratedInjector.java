/*
 * Declares the single entry point that fills ProductListActivity's injected fields.
 */
package com.veldedex.coppelapp.product_list.presentation;

public interface ProductListActivity_GeneratedInjector {
  void injectProductListActivity(ProductListActivity productListActivity);
}
