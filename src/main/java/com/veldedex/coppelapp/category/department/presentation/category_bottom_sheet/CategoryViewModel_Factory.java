/*
 * Supplies CategoryViewModel instances, which need no dependencies; each get() builds a new view
 * model, but create() hands back one shared factory.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Provider<CategoryViewModel> {
  @Override
  public CategoryViewModel get() {
    return newInstance();
  }

  public static CategoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryViewModel newInstance() {
    return new CategoryViewModel();
  }

  /**
   * The single factory is built lazily, when this holder class is first initialized, and only
   * create() touches it.
   */
  private static final class InstanceHolder {
    private static final CategoryViewModel_Factory INSTANCE = new CategoryViewModel_Factory();
  }
}
