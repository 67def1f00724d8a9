package com.veldedex.coppelapp.category.department.presentation.mapper

import com.veldedex.coppelapp.category.department.data.remote.response.DepartmentDto
import com.veldedex.coppelapp.category.department.domain.model.Department

/**
 * Maps every component in order. An empty components list gives a department with no components.
 */
fun DepartmentDto.toDomainModel(): Department {
    return Department(
        id = id,
        name = name,
        navRoute = navRoute,
        navRouteName = navRouteName,
        components = components.map { it.toDomainModel() }
    )
}
