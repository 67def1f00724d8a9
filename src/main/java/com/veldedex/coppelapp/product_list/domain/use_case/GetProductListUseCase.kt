/*
 * Fetches products through the repository and reports them as a flow of Loading, then either
 * Success with mapped data or Error.
 */
package com.veldedex.coppelapp.product_list.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.product_list.data.remote.request.GetProductsRequest
import com.veldedex.coppelapp.product_list.domain.model.ProductList
import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository
import com.veldedex.coppelapp.product_list.presentation.toProductsData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

data class GetProductListUseCase @Inject constructor(
    private val productListRepository: ProductListRepository
) {
    operator fun invoke(getProductsRequest: GetProductsRequest, searchType: Int): Flow<Resource<ProductList>> = flow {
        emit(Resource.Loading())

        // search type 2 means the products are listed by category
        val response = if (searchType != 2) {
             // Every searchType other than 2, such as 0 or 1, uses the search-term lookup.
             productListRepository.getProductsListBySearchTerm(getProductsRequest)
        } else {
            productListRepository.getProductListByCategory(getProductsRequest)
        }
        // Only the exact status string SUCCESS counts as success; any other status emits an Error
        // carrying the response's errorCode as text.
        if (response.meta.status == "SUCCESS") {
            emit(Resource.Success(response.data.response.toProductsData()))

        } else {
            emit(Resource.Error(response.data.response.errorCode.toString()))
        }
    }.catch {
        // Exceptions from either fetch or from the toProductsData mapping are caught here and
        // emitted as an Error with an empty message.
        emit(Resource.Error(""))
    }
}
