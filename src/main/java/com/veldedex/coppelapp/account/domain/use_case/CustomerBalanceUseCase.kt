/*
 * Fetches a customer's balance and emits it as a single Resource. The result is Success wrapping
 * the inner response object, or Error carrying only a string. A thrown failure becomes an Error
 * with the exception's localized message, or an empty string when there is none.
 */
package com.veldedex.coppelapp.account.domain.use_case

import com.veldedex.coppelapp.account.data.remote.response.CustomerAvailableCredit
import com.veldedex.coppelapp.account.data.remote.response.CustomerBalanceDTO
import com.veldedex.coppelapp.account.domain.repository.AccountRepository
import com.veldedex.coppelapp.commons.Resource

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class CustomerBalanceUseCase @Inject constructor(
    private val accountRepository: AccountRepository
){
    operator fun invoke(customerId: String): Flow<Resource<CustomerAvailableCredit>> = flow {
        try{
            // All three conditions must hold. For example, status SUCCESS with a blank error code
            // but the user message "Denied" still emits Error, and its text is the blank error
            // code, so the user message is lost.
            val dto: CustomerBalanceDTO = accountRepository.callCustomerBalance(customerId)
            // Success only when the status is SUCCESS and no error code or message came back
            if(dto.meta.status == "SUCCESS" && dto.data.response.errorCode.isBlank() && dto.data.response.userMessage.isBlank())
                emit(Resource.Success(
                    data = dto.data.response
                ))
            else
                emit(Resource.Error(dto.data.response.errorCode))
        }
        catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
        catch (e: IOException){
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
        catch (e: Exception){
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
