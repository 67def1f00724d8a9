/*
 * Fetches the user's loyalty plan as a cold flow of Resource states, Loading then Success or
 * Error. It takes no arguments, so every collection sends the same default request.
 */
package com.veldedex.coppelapp.electronic_money.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.electronic_money.data.repository.ElectronicMoneyApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.toUserPlanData
import model.UserPlanData
import request.UserPlanRequest

class GetUserPlanUseCase @Inject constructor(private val api: ElectronicMoneyApi) {

    operator fun invoke(): Flow<Resource<UserPlanData>> =
        flow {
            emit(Resource.Loading())

            // Built with no arguments, so the caller can't vary the request.
            val request = UserPlanRequest()

            val response = api.getUserElectronicMoney(request)

            // Any status other than SUCCESS throws the body's error, or NullPointerException when
            // it is null; catch maps either to Error("error").
            if (response.meta.status != "SUCCESS") {
                throw response.error!!
            }

            emit(
                Resource.Success(
                    response.toUserPlanData()
                )
            )
        }.catch { emit(Resource.Error("error")) }
}
