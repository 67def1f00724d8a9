/*
 * Declares suspending data access for products, fetched by category or by search term with the
 * same request type, and for the subcategory list.
 */
package com.veldedex.coppelapp.product_list.domain.repository

import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.data.remote.response.GetProductsResponseDTO

interface ProductListRepository {
    suspend fun getProductListByCategory(getProductsRequest: GetProductsRequest): GetProductsResponseDTO

    suspend fun getProductsListBySearchTerm(getProductsRequest: GetProductsRequest): GetProductsResponseDTO

    suspend fun getCategoriesList(): List<SubCategory>
}
