/*
 * Declares the method a component implements to inject a CategoryBottomSheet.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

public interface CategoryBottomSheet_GeneratedInjector {
  void injectCategoryBottomSheet(CategoryBottomSheet categoryBottomSheet);
}
