/*
 * Wraps the employee info request in a cold Flow that reports progress and outcome as Resource
 * values. Each collection emits Loading first, calls the repository once, then emits one Success
 * or Error. The Error payload is a code, either the server's own error code or "-99" for any
 * failure.
 */
package com.veldedex.coppelapp.features.current_account.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.current_account.data.remote.toEmployeeInfo
import com.veldedex.coppelapp.features.current_account.domain.model.EmployeeInfo
import com.veldedex.coppelapp.features.current_account.domain.repository.CurrentAccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetEmployeeInfoUseCase @Inject constructor(
    private val api: CurrentAccountRepository
){

    operator fun invoke() : Flow<Resource<EmployeeInfo>> = flow {
        try {
            emit(Resource.Loading())
            val response = api.callEmployeeInfo()

            // A meta status other than SUCCESS is treated like a transport failure and gets the
            // same -99 code.
            if(response.meta.status == "SUCCESS") {
                val innerResponse = response.data.response

                // An empty error code means the request succeeded
                if(innerResponse.errorCode.isEmpty()) {
                    emit(Resource.Success(response.data.response.toEmployeeInfo()))
                } else{
                    emit(Resource.Error(innerResponse.errorCode))
                }
            }else{
                emit(Resource.Error("-99"))
            }
        } catch (e: HttpException) {
            emit(Resource.Error("-99"))
        } catch (e: IOException) {
            emit(Resource.Error("-99"))
        } catch (e: Exception) {
            emit(Resource.Error("-99"))
        }
    }
}
