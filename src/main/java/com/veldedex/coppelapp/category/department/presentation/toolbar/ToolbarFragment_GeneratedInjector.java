/*
 * Lets Hilt_ToolbarFragment.inject hand a ToolbarFragment to the component for injection.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar;

public interface ToolbarFragment_GeneratedInjector {
  void injectToolbarFragment(ToolbarFragment toolbarFragment);
}
