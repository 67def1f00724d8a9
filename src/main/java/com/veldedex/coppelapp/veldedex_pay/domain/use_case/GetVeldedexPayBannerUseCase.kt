/*
 * Fetches the banner through VeldedexPayRepository as a raw JSON object and converts it with the
 * shared Helpers Gson instance into BannerVeldedexPay. It emits Loading, then either Success or an
 * Error whose message is often empty.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.veldedex_pay.domain.model.BannerVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.domain.repository.VeldedexPayRepository
import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class GetVeldedexPayBannerUseCase @Inject constructor(
    private val api: VeldedexPayRepository,
) {
    private fun convertData(jsonObject: JsonObject): BannerVeldedexPay? {
        return Helpers.gson.fromJson(jsonObject, BannerVeldedexPay::class.java)
    }

    operator fun invoke(): Flow<Resource<BannerVeldedexPay>> =
        flow {
            try {
                emit(Resource.Loading())
                val jsonObject = api.callFirebaseVeldedexPayBanner()
                // A JSON null tree cannot be mapped, so the flow ends with an empty-message Error
                // before conversion.
                if (jsonObject.isJsonNull) {
                    emit(Resource.Error(""))
                    return@flow
                }

                val response = convertData(jsonObject)
                // The Gson result is nullable in Kotlin, so a null model ends as an Error rather
                // than a Success.
                if (response == null) {
                    emit(Resource.Error(""))
                    return@flow
                }
                emit(Resource.Success(response))
            } catch (e: HttpException) {
                emit(Resource.Error(e.localizedMessage ?: ""))
            } catch (e: IOException) {
                // Unlike the HTTP branch, a network failure reports no message at all.
                emit(Resource.Error(""))
            }
        }
}
