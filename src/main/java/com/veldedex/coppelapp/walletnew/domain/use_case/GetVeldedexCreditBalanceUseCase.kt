/*
 * Wraps the credit balance call in a cold flow that reports progress as Resource values, with the
 * call repeated on each collection. Each run emits Loading and then one of two values: Success
 * carrying the nested balance data mapped by toCreditoVeldedex, or Error with the message "error".
 */
package com.veldedex.coppelapp.walletnew.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.walletnew.data.remote.request.GetVeldedexCreditBalanceRequest
import com.veldedex.coppelapp.walletnew.domain.model.CreditVeldedexBalace
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository
import com.veldedex.coppelapp.walletnew.presentation.toCreditoVeldedex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetVeldedexCreditBalanceUseCase @Inject constructor (
    private val api : WalletRepository
) {
    operator fun invoke(getVeldedexCreditBalanceRequest : GetVeldedexCreditBalanceRequest) : Flow<Resource<CreditVeldedexBalace>> = flow{
        try{

            // Emitted before the repository call, so the collector can show progress while the
            // request runs.
            emit(Resource.Loading())
            val response = api.getVeldedexCreditBalance(getVeldedexCreditBalanceRequest)
            // Only the exact status string "SUCCESS" counts as success; any other status yields
            // Error.
            if (response.meta.status == "SUCCESS"){
                emit(Resource.Success(response.data.response.data.toCreditoVeldedex()))
            }else{
                emit(Resource.Error(message = "error"))
            }
        }catch (exception: HttpException) {
            // HTTP and I/O failures collapse into the same Error. Other exception types propagate
            // to the collector.
            emit(Resource.Error(message = "error"))
        } catch (exception: IOException) {
            emit(Resource.Error(message = "error"))
        }
    }
}
