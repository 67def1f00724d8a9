/*
 * Singleton DepartmentRepository that delegates directly to the injected DepartmentApi, adding no
 * caching or mapping, so network and parsing errors reach the suspending caller unchanged.
 */
package com.veldedex.coppelapp.category.department.data.repository

import com.veldedex.coppelapp.category.department.data.remote.response.DepartmentDto
import com.veldedex.coppelapp.category.department.domain.repository.DepartmentRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class DepartmentRepositoryImpl @Inject constructor(private val api: DepartmentApi) :
    DepartmentRepository {

    override suspend fun getDepartment(id: String): DepartmentDto {
        return api.getDepartment(id)
    }
}
