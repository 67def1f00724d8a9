/*
 * Lets Hilt_BaseToolbarActivity.inject hand a BaseToolbarActivity to the component for injection.
 */
package com.veldedex.coppelapp.category.department.presentation.toolbar;

public interface BaseToolbarActivity_GeneratedInjector {
  void injectBaseToolbarActivity(BaseToolbarActivity baseToolbarActivity);
}
