/*
 * Callback contract for choosing a category entry or closing the category list.
 */
package com.veldedex.coppelapp.product_list.presentation

import com.veldedex.coppelapp.product_list.domain.model.Entry

interface CategoriesListener {
    fun selectCategory(entry: Entry)
    fun dismissCategories()
}
