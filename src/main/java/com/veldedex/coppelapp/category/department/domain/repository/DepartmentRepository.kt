/*
 * Suspending department lookup by id that returns the remote DTO rather than the domain model.
 */
package com.veldedex.coppelapp.category.department.domain.repository

import com.veldedex.coppelapp.category.department.data.remote.response.DepartmentDto

interface DepartmentRepository {
    suspend fun getDepartment(id: String): DepartmentDto
}
