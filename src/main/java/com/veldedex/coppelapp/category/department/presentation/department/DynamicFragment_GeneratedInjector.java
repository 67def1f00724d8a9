/*
 * Lets Hilt_DynamicFragment.inject hand a DynamicFragment to the component for injection.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

public interface DynamicFragment_GeneratedInjector {
  void injectDynamicFragment(DynamicFragment dynamicFragment);
}
