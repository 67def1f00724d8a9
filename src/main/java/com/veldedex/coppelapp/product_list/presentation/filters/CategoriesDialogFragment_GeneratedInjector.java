/*
 * Declares the single entry point that fills CategoriesDialogFragment's injected fields.
 */
package com.veldedex.coppelapp.product_list.presentation.filters;

public interface CategoriesDialogFragment_GeneratedInjector {
  void injectCategoriesDialogFragment(CategoriesDialogFragment categoriesDialogFragment);
}
