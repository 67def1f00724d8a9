/*
 * Turns one credit-quote request into a cold flow of Resource states: Loading first, then either
 * Success with a mapped CreditQuote or Error.
 */
package com.veldedex.coppelapp.features.product_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.product_detail.data.remote.request.CreditQuoteRequest
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote
import com.veldedex.coppelapp.features.product_detail.domain.repository.ProductDetailRepository
import com.veldedex.coppelapp.features.product_detail.presentation.toCreditQuote

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class GetCreditQuoteUseCase @Inject constructor(
    private val api: ProductDetailRepository
) {
    operator fun invoke(body: CreditQuoteRequest): Flow<Resource<CreditQuote>> = flow {
        try {
            emit(Resource.Loading())
            val dto = api.getProductCreditQuote(body)
            // Only the exact string SUCCESS counts as success, and any other status goes to the
            // error branch.
            if (dto.meta.status == "SUCCESS") {
                emit(Resource.Success(dto.data.response.toCreditQuote()))
            } else {
                // A rejected reply passes the server's userMessage through to the collector.
                emit(Resource.Error(dto.data.response.userMessage))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("error"))
        } catch (e: IOException) {
            emit(Resource.Error("error"))
        }
    }
}
