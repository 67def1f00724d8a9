/*
 * Domain form of an offers detail; every field defaults to empty.
 */
package com.veldedex.coppelapp.offers_detail.domain.model

import com.veldedex.coppelapp.category.department.domain.model.Component

data class OffersDetail(
    val id: String = "",
    val name: String = "",
    val components: List<Component> = listOf()
)
