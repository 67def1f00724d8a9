/*
 * Runs a product search as a cold Flow of Resource values. The flow emits Loading and calls the
 * repository. It then emits Success with data.response only when the response status is SUCCESS,
 * and Error otherwise. Exceptions thrown while the flow is built are turned into Error by the
 * catch operator. Each collection sends the request again.
 */
package com.veldedex.coppelapp.offers_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.home.model.ProductEntry
import com.veldedex.coppelapp.offers_detail.data.remote.request.SearchRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import com.veldedex.coppelapp.offers_detail.domain.repository.SearchRepository

@Singleton
class GetProductsBySearchTermUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    operator fun invoke(searchRequest: SearchRequest): Flow<Resource<ProductEntry>> {
        return flow {
            emit(Resource.Loading())

            val response = repository.findProductsBySearchTerm(searchRequest)
            // This is an exact, case-sensitive match, so a status of "success" or an empty status
            // leads to the Error branch.
            if (response.meta.status == "SUCCESS") {
                emit(Resource.Success(data = response.data.response))
            } else {
                emit(Resource.Error(message = "error_default"))
            }
        }.catch {
            emit(Resource.Error(message = it.localizedMessage ?: "error_default"))
        }
    }
}
