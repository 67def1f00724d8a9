package com.veldedex.coppelapp.brand_detail.domain.mapping

import app.brand.BrandDetailDto
import com.veldedex.coppelapp.category.department.domain.model.Department
import com.veldedex.coppelapp.category.department.presentation.mapper.toDomainModel

/**
 * A brand landing has the same shape as a department landing, so it maps to Department.
 */
object DepartmentMapper {
    fun toDomain(dto: BrandDetailDto): Department {
        return Department(
            id = dto.id,
            name = dto.name,
            navRoute = dto.navRoute,
            navRouteName = dto.navRouteName,
            components = dto.components.map { it.toDomainModel() }
        )
    }
}
