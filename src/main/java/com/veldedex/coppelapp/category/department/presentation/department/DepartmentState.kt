/*
 * Holds one snapshot of a department load: a loading flag, the fetched department, or an error
 * text.
 */
package com.veldedex.coppelapp.category.department.presentation.department

import com.veldedex.coppelapp.category.department.domain.model.Department

data class DepartmentState(
    val isLoading: Boolean = false,
    val department: Department? = null,
    val error: String = ""
)
