/*
 * Declares the one method through which the generated component injects dependencies into a
 * CategoryActivity.
 */
package com.veldedex.coppelapp.category;

public interface CategoryActivity_GeneratedInjector {
  void injectCategoryActivity(CategoryActivity categoryActivity);
}
