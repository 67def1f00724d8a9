/*
 * Wraps one repository call for an account statement in a flow that emits a single ResourceV2. The
 * result is Success when the response has a blank error code and a blank user message, and Error
 * otherwise. Exceptions are caught inside the flow builder and emitted as Error with null data, so
 * collectors get failures as values instead of as thrown exceptions.
 */
package com.veldedex.coppelapp.account.domain.use_case

import com.veldedex.coppelapp.account.data.remote.request.AccountStatementBody
import com.veldedex.coppelapp.account.data.remote.response.AccountStatement
import com.veldedex.coppelapp.account.domain.repository.AccountRepository
import com.veldedex.coppelapp.commons.ResourceV2

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.HttpException

class AccountStatementUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) {
    /**
     * Nothing runs until the flow is collected, and each collection makes a new repository call.
     */
    operator fun invoke(
        currentDate: AccountStatementBody
    ): Flow<ResourceV2<AccountStatement>> = flow {
        try {
            val callResponse = accountRepository.callAccountStatement(currentDate)
            // An empty error code and message means the call succeeded
            if(callResponse._errorCode.isBlank() && callResponse._userMessage.isBlank())
                emit(ResourceV2.Success(callResponse))
            else
                emit(
                    ResourceV2.Error(
                        message = Throwable(callResponse._errorCode, Throwable(callResponse._userMessage))
                    )
                )
        }
        catch (exception: HttpException) {
            // HttpException and IOException are caught before Exception, but all three branches
            // emit the same Error, which carries the exception itself.
            emit(ResourceV2.Error(
                message = exception,
                data = null
            ))
        }
        catch (exception: IOException) {
            emit(ResourceV2.Error(
                message = exception,
                data = null
            ))
        }
        catch (exception: Exception) {
            emit(ResourceV2.Error(
                message = exception,
                data = null
            ))
        }
    }
}
