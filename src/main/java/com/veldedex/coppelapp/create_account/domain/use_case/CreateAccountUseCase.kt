/*
 * Wraps the mail-account creation call in a cold Flow that emits one Resource: Success with the
 * mapped model, or Error with a message. The repository call runs only when the flow is collected,
 * and each new collection repeats it.
 */
package com.veldedex.coppelapp.create_account.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.create_account.data.remote.request.CreateAccountRequest
import com.veldedex.coppelapp.create_account.domain.model.CreateAccount
import com.veldedex.coppelapp.create_account.domain.repository.CreateAccountRepository
import com.veldedex.coppelapp.create_account.presentation.toCreateAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class CreateAccountUseCase @Inject constructor(
    private val createAccountRepository: CreateAccountRepository,
) {
    operator fun invoke(body: CreateAccountRequest): Flow<Resource<CreateAccount>> = flow {
        try {
            val result = createAccountRepository
                .createMailAccount(body = body)

            // Any error code or user message in the response means the account was not created
            if (result.userMessage != "" || result.errorCode != "") {
                // The error code is passed on when present; otherwise the user message is.
                emit(Resource.Error(if (result.errorCode != "") result.errorCode else result.userMessage))
                // Returning here keeps the Success mapping from running for a rejected request.
                return@flow
            }
            emit(Resource.Success(result.toCreateAccount()))
        } catch (e: HttpException) {
            // HTTP failures, network I/O failures and any other exception all become an Error with
            // the exception's message, or an empty string when it has none.
            emit(Resource.Error(e.localizedMessage ?: "", null))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
