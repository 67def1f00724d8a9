/*
 * Declares the method a component implements to inject a SubcategoriesFragment.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

public interface SubcategoriesFragment_GeneratedInjector {
  void injectSubcategoriesFragment(SubcategoriesFragment subcategoriesFragment);
}
