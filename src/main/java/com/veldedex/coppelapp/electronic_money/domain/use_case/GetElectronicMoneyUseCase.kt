/*
 * Turns the electronic money calculation call into a cold flow of Resource states: Loading first,
 * then Success with mapped data or Error. Nothing runs until collection, and each collection
 * repeats the request.
 */
package com.veldedex.coppelapp.electronic_money.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.electronic_money.data.repository.ElectronicMoneyApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.toElectronicMoneyData
import model.ElectronicMoneyData
import app.payment.ElectronicMoneyRequest

class GetElectronicMoneyUseCase @Inject constructor(private val api: ElectronicMoneyApi) {

    /**
     * The trailing catch turns any upstream failure (network, status or mapping) into the same
     * Error("error"), so the cause never reaches collectors.
     */
    operator fun invoke(request: ElectronicMoneyRequest): Flow<Resource<ElectronicMoneyData>> =
        flow {
            emit(Resource.Loading())

            val response = api.getElectronicMoney(request)

            // Only the exact string SUCCESS passes; otherwise the body's error is thrown, and a
            // null error becomes a NullPointerException, both ending as Error.
            if (response.meta.status != "SUCCESS") {
                throw response.error!!
            }

            emit(
                Resource.Success(
                    response.toElectronicMoneyData()
                )
            )
        }.catch { emit(Resource.Error("error")) }
}
