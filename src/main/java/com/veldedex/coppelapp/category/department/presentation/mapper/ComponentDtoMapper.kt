/*
 * Converts a component response into the domain Component, passing type and data through in that
 * positional order.
 */
package com.veldedex.coppelapp.category.department.presentation.mapper

import com.veldedex.coppelapp.category.department.data.remote.response.ComponentDto
import com.veldedex.coppelapp.category.department.domain.model.Component

fun ComponentDto.toDomainModel(): Component {
    return Component(
        type,
        data
    )
}
