package com.veldedex.coppelapp.category.department.presentation.component_products;

import com.veldedex.coppelapp.category.department.presentation.component_base.ComponentFragment;

import core.util.Casts;

/**
 * Component fragment whose members are injected by its own injector; the component context and
 * view-model factory come from ComponentFragment's Hilt base.
 */
public abstract class Hilt_ComponentProductsFragment extends ComponentFragment {
  private boolean injected = false;

  Hilt_ComponentProductsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag limits injection to one run even if inject() is reached again.
    if (!injected) {
      injected = true;
      ((ComponentProductsFragment_GeneratedInjector) generatedComponent()).injectComponentProductsFragment((ComponentProductsFragment) Casts.cast(this));
    }
  }
}
