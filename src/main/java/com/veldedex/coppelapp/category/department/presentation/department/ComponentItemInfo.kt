/*
 * Names a component item, its position, promotion and creative; the defaults are empty strings and
 * -1.
 */
package com.veldedex.coppelapp.category.department.presentation.department

data class ComponentItemInfo(
    val componentName: String = "",
    val position: Int = -1,
    val promotionName: String = "",
    val creativeName: String = "",
)
