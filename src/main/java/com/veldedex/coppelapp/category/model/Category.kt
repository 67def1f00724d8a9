/*
 * Category with an ID and subcategories; toString returns only the name.
 */
package com.veldedex.coppelapp.category.model

data class Category(
    var name: String = "",
    var uniqueID: String = "",
    var subCategories: ArrayList<SubCategory> = ArrayList()
) {
    override fun toString(): String {
        return name
    }
}
