/*
 * Treats a category as a workshop if its uniqueId matches one fixed ID or its name contains
 * "talleres", ignoring case.
 */
package com.veldedex.coppelapp.category.department.presentation.helpers

object DepartmentUtils {
    fun isCategoryWorkshop(uniqueId: String, name: String): Boolean {
        return uniqueId == "248041" || name.contains("talleres", true)
    }
}
