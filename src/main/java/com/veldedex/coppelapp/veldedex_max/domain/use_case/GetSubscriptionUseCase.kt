/*
 * Runs the subscription request as a cold flow. It emits Loading first, then Success with the
 * response data when the result status is SUCCESS, and an Error keyed GenericError otherwise. HTTP
 * and IO failures become that same Error, and any other exception reaches the collector.
 */
package com.veldedex.coppelapp.veldedex_max.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import com.veldedex.coppelapp.veldedex_max.domain.model.Subscription
import com.veldedex.coppelapp.veldedex_max.domain.repository.VeldedexMaxRepository
import retrofit2.HttpException

class GetSubscriptionUseCase @Inject constructor(private val api: VeldedexMaxRepository) {

  fun getSubscription() = flow<Resource<Subscription>> {
    try {
      emit(Resource.Loading())
      val response = api.callSubscriptionVeldedexMax()
      // The comparison is exact and case-sensitive, so a status such as "success" still emits
      // Error.
      if (!response.result.status.equals("SUCCESS")) emit(Resource.Error("GenericError"))
      else emit(
        Resource.Success(
          response.data
        )
      )
    } catch (e: HttpException) {
      emit(Resource.Error("GenericError"))
    } catch (e: IOException) {
      emit(Resource.Error("GenericError"))
    }
  }

}
