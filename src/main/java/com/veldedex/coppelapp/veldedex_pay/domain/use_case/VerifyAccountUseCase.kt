/*
 * Turns one account-verification API call into a flow of Resource states: Loading first, then
 * either Success with the mapped VerifyAccount or Error. HTTP and I/O failures are caught and
 * emitted as Error, so they do not reach the collector as exceptions.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.VerifyAccountRequest
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi
import com.veldedex.coppelapp.veldedex_pay.domain.model.VerifyAccount
import com.veldedex.coppelapp.veldedex_pay.presentation.toAccount
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class VerifyAccountUseCase @Inject constructor(private val api: VeldedexPayApi) {

    operator fun invoke(verifyRequest: VerifyAccountRequest): Flow<Resource<VerifyAccount>> = flow {
        try {
            emit(Resource.Loading())
            val verifyAccountDto = api.callVerifyAccount(verifyRequest)
            // Any meta status other than the exact string SUCCESS is reported as an Error whose
            // message is that status text itself.
            if (verifyAccountDto.meta.status == "SUCCESS") {
                val verifyAccount = verifyAccountDto.data.response.toAccount()
                emit(Resource.Success(verifyAccount))
            } else {
                emit(Resource.Error(verifyAccountDto.meta.status))
            }
        } catch (e: HttpException) {
            emit(Resource.Error(e.message()))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: ""))
        }
    }
}
