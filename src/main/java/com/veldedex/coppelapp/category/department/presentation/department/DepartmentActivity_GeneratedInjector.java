/*
 * Lets Hilt_DepartmentActivity.inject hand a DepartmentActivity to the component for injection.
 */
package com.veldedex.coppelapp.category.department.presentation.department;

public interface DepartmentActivity_GeneratedInjector {
  void injectDepartmentActivity(DepartmentActivity departmentActivity);
}
