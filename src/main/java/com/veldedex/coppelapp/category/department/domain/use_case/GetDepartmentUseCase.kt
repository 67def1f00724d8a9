/*
 * Wraps the repository call in a cold flow that emits Loading, then either Success with the DTO
 * mapped to a Department, or Error. Nothing runs until the flow is collected, and each new
 * collection fetches again.
 */
package com.veldedex.coppelapp.category.department.domain.use_case

import com.veldedex.coppelapp.category.department.domain.model.Department
import com.veldedex.coppelapp.category.department.domain.repository.DepartmentRepository
import com.veldedex.coppelapp.category.department.presentation.mapper.toDomainModel
import com.veldedex.coppelapp.commons.Resource

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class GetDepartmentUseCase @Inject constructor(private val departmentRepository: DepartmentRepository) {
    operator fun invoke(id: String): Flow<Resource<Department>> = flow {
        try {
            emit(Resource.Loading())
            val response = departmentRepository.getDepartment(id = id)
            emit(Resource.Success(data = response.toDomainModel()))
        } catch (e: Exception) {
            // Any exception from the fetch or the mapping becomes an Error, and a null message
            // falls back to the "error_default" key.
            emit(Resource.Error(e.localizedMessage ?: "error_default"))
        }
    }
}
