/*
 * Declares the method a component implements to inject a CategoriesFragment.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}
