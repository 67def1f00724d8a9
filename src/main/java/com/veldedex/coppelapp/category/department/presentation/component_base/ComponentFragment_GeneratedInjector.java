/*
 * Declares the method a component implements to inject a ComponentFragment.
 */
package com.veldedex.coppelapp.category.department.presentation.component_base;

public interface ComponentFragment_GeneratedInjector {
  void injectComponentFragment(ComponentFragment componentFragment);
}
