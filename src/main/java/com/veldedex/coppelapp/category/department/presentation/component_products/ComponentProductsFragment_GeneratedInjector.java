/*
 * Declares the one method a component uses to inject a ComponentProductsFragment.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products;

public interface ComponentProductsFragment_GeneratedInjector {
  void injectComponentProductsFragment(ComponentProductsFragment componentProductsFragment);
}
