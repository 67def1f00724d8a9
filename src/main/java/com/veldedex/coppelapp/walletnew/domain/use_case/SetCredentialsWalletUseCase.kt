/*
 * Sends wallet credentials through the repository inside a cold flow. The flow emits Loading
 * first, then either Success with the response's cliente object mapped by toCustomerWallet, or
 * Error with message "error".
 */
package com.veldedex.coppelapp.walletnew.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.walletnew.data.remote.request.SetCredentialsWalletRequest
import com.veldedex.coppelapp.walletnew.domain.model.CustomerWallet
import com.veldedex.coppelapp.walletnew.domain.repository.WalletRepository
import com.veldedex.coppelapp.walletnew.presentation.toCustomerWallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class SetCredentialsWalletUseCase @Inject constructor (
    private val api : WalletRepository
) {
    operator fun invoke(setCredentialsWalletRequest : SetCredentialsWalletRequest) : Flow<Resource<CustomerWallet>> = flow{
        try{

            emit(Resource.Loading())
            val response = api.setCredentialsWallet(setCredentialsWalletRequest)
            // Any status other than the exact string "SUCCESS" produces the same Error as a
            // network failure.
            if (response.meta.status == "SUCCESS"){
                emit(Resource.Success(response.data.response.cliente.toCustomerWallet()))
            }else{
                emit(Resource.Error(message = "error"))
            }
        }catch (exception: HttpException) {
            // Only HttpException and IOException are caught here. Other exceptions, including
            // cancellation, pass through to the collector.
            emit(Resource.Error(message = "error"))
        } catch (exception: IOException) {
            emit(Resource.Error(message = "error"))
        }
    }
}
