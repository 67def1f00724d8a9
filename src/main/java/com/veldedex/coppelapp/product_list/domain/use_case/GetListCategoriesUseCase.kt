/*
 * Wraps the repository's category fetch in a flow that first emits Loading, then Success with the
 * fetched list.
 */
package com.veldedex.coppelapp.product_list.domain.use_case

import com.veldedex.coppelapp.category.model.SubCategory
import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.product_list.domain.repository.ProductListRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetListCategoriesUseCase @Inject constructor(
    private val productListRepository: ProductListRepository
) {
   operator fun invoke(): Flow<Resource<List<SubCategory>>> = flow {
       emit(Resource.Loading())
       val listCategories = productListRepository.getCategoriesList()
       emit(Resource.Success(listCategories))
   }.catch {
       emit(Resource.Success(ArrayList()))
   }
}
