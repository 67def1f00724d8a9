/*
 * Nestable subcategory, Serializable so lists of them can travel in fragment arguments; toString
 * returns only its name.
 */
package com.veldedex.coppelapp.category.model

import java.io.Serializable

data class SubCategory(
    var name: String = "",
    var uniqueID: String = "",
    var parentCatalogGroupID: String = "",
    var subCategories: ArrayList<SubCategory> = ArrayList(),
    var landing: String = "0"
) : Serializable {
    override fun toString(): String {
        return name
    }
}
