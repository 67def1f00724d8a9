/*
 * Domain view of a department: its identity, navigation route fields and ordered components.
 */
package com.veldedex.coppelapp.category.department.domain.model

data class Department(
    val id: String = "",
    val name: String = "",
    val navRoute: String = "",
    val navRouteName: String = "",
    val components: List<Component> = listOf()
)
