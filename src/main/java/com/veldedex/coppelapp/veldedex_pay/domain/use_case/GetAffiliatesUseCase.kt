/*
 * Turns an affiliates request into a flow of Resource states. It emits Loading, then calls
 * VeldedexPayApi. On a SUCCESS status it maps each affiliate DTO into an Affiliate model and emits
 * Success. Any other status, and any HTTP or network failure, becomes an Error.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.data.remote.request.AffiliateRequest
import com.veldedex.coppelapp.veldedex_pay.data.remote.response.affiliate_dto.AffiliateResponseDTO
import com.veldedex.coppelapp.veldedex_pay.data.repository.VeldedexPayApi
import com.veldedex.coppelapp.veldedex_pay.domain.model.Affiliate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import java.util.ArrayList
import javax.inject.Inject

/**
 * Reads from VeldedexPayApi directly rather than through VeldedexPayRepository.
 */
class GetAffiliatesUseCase @Inject constructor(
    private val api: VeldedexPayApi
) {
    /**
     * Copies each DTO field by field into a new Affiliate and keeps the input order, so an empty
     * input gives an empty list.
     */
    private fun addListAffiliate(response: ArrayList<AffiliateResponseDTO.AffiliateDTO>): ArrayList<Affiliate> {
        val list = ArrayList<Affiliate>()
        response.forEach {
            val model = Affiliate(
                name = it.name,
                state = it.state,
                franchise = it.franchise,
                distance = it.distance,
                schedule = it.schedule,
                category = it.category,
                phone = it.phone,
                latitude = it.latitude,
                longitude = it.longitude,
                municipality = it.municipality,
                outdoorNumber = it.outdoorNumber,
                interiorNumber = it.interiorNumber,
                typeBranchesOffice = it.typeBranchesOffice,
                suburb = it.suburb
            )
            list.add(model)
        }
        return list
    }

    operator fun invoke(affiliateRequest: AffiliateRequest): Flow<Resource<ArrayList<Affiliate>>> =
        flow {
            try {
                emit(Resource.Loading())
                val response = api.callAffiliates(affiliateRequest)
                // The data payload is read only when the status is exactly the string SUCCESS,
                // matched case-sensitively. Any other status, for example FAILED, is emitted as
                // the Error message.
                when (response.meta.status) {
                    "SUCCESS" -> {
                        val list = addListAffiliate(response.data.response.affiliates)
                        emit(Resource.Success(list))
                    }
                    else -> {
                        emit(Resource.Error(response.meta.status))
                    }
                }
            } catch (e: HttpException) {
                // message() gives the HTTP status text. Exceptions of other types are not caught
                // here and reach the collector.
                emit(Resource.Error(e.message()))
            } catch (e: IOException) {
                // A network failure may carry no message, so the Error falls back to an empty
                // string.
                emit(Resource.Error(e.localizedMessage ?: ""))
            }
        }
}
