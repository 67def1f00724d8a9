/*
 * Chooses which activity class opens a department: the newer department screen when its landing
 * flag is set, otherwise the category screen.
 */
package com.veldedex.coppelapp.category.department.presentation.helpers

import com.veldedex.coppelapp.category.CategoryActivity
import com.veldedex.coppelapp.category.department.presentation.department.DepartmentActivity
import com.veldedex.coppelapp.home.model.Category

object ClassSelector {
    fun getDepartmentClass(hasNewLanding: Boolean): Class<*> {
        return if (hasNewLanding) DepartmentActivity::class.java else CategoryActivity::class.java
    }

    /**
     * A null list or no category with this uniqueID falls back to the category screen; if several
     * categories share the ID, the first one wins.
     */
    fun getDepartmentClass(id: String, list: ArrayList<Category>?): Class<*> {
        return if (list != null) {
            getDepartmentClass(list.firstOrNull { it.uniqueID == id }?.hasNewLanding ?: false)
        } else {
            getDepartmentClass(false)
        }
    }
}
