/*
 * Callback a host implements to receive a picked subcategory along with a category string.
 */
package com.veldedex.coppelapp.product_list.presentation

import com.veldedex.coppelapp.category.model.SubCategory

interface SelectCategoryListener {
    fun selectCategory(subCategory: SubCategory, category: String)
}
