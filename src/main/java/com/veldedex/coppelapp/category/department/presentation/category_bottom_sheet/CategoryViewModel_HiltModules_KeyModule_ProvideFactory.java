/*
 * Provider over CategoryViewModel_HiltModules.KeyModule.provide(): get() delegates to the static
 * provide(), which rejects a null result, and create() hands out the one instance kept in
 * InstanceHolder.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  // Each call asks the module again; no value is cached here.
  @Override
  public String get() {
    return provide();
  }

  public static CategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
