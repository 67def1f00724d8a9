/*
 * Wraps the repository fetch of a brand detail in a cold flow of Resource states and maps the DTO
 * to a Department. Each collection runs the fetch again and emits Loading first, then either
 * Success with the mapped value or Error.
 */
package com.veldedex.coppelapp.brand_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.brand_detail.domain.mapping.DepartmentMapper
import com.veldedex.coppelapp.brand_detail.domain.repository.BrandDetailRepository
import com.veldedex.coppelapp.category.department.domain.model.Department
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class GetBrandDetailUseCase @Inject constructor(
    private val brandDetailRepository: BrandDetailRepository
){
    fun fetchBrandDetail(id: String): Flow<Resource<Department>> = flow {
        try {
            emit(Resource.Loading())
            val remoteBrandDetail = brandDetailRepository.getBrandDetail(id)
            emit(Resource.Success(DepartmentMapper.toDomain(remoteBrandDetail)))
        } catch (e: Exception){
            // Any exception from the fetch or the mapping ends the flow here. The literal fallback
            // covers exceptions that have no localized message.
            emit(Resource.Error(e.localizedMessage ?: "error_default"))
        }
    }
}
