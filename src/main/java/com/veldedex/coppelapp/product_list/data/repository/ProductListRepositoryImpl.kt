/*
 * Implements ProductListRepository by passing each call unchanged to one of two injected Retrofit
 * services: categories come from ProductListFirebaseApi and products from ProductListApi. Nothing
 * is cached, mapped or caught here, so any exception thrown by the network call reaches the
 * caller.
 */
package com.veldedex.coppelapp.product_list.data.repository

import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.data.remote.response.GetProductsResponseDTO
import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository
import javax.inject.Inject

class ProductListRepositoryImpl @Inject constructor(
    private val api: ProductListApi,
    private val productListFirebaseApi: ProductListFirebaseApi
) : ProductListRepository {
    override suspend fun getCategoriesList(): List<SubCategory> {
        return productListFirebaseApi.getCategoriesList()
    }

    override suspend fun getProductListByCategory(request: GetProductsRequest): GetProductsResponseDTO {
        return api.getProductListByCategory(request)
    }

    /**
     * Goes to the findProductsBySearchTerm endpoint, even though the API method is named
     * getProductList.
     */
    override suspend fun getProductsListBySearchTerm(request: GetProductsRequest): GetProductsResponseDTO {
        return api.getProductList(request)
    }
}
