/*
 * Turns the repository's offers detail fetch into a cold Flow. The flow emits Loading, then
 * Success with the mapped model, or Error if the fetch or the mapping throws. Each collection runs
 * the fetch again.
 */
package com.veldedex.coppelapp.offers_detail.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.veldedex.coppelapp.offers_detail.domain.mapper.OffersDetailMapper
import com.veldedex.coppelapp.offers_detail.domain.model.OffersDetail
import com.veldedex.coppelapp.offers_detail.domain.repository.OffersDetailRepository

@Singleton
class GetOffersDetailUseCase @Inject constructor(
    private val offersDetailRepository: OffersDetailRepository,
) {
    operator fun invoke(): Flow<Resource<OffersDetail>> = flow {
        try {
            emit(Resource.Loading())
            val response: OffersDetail =
                OffersDetailMapper.map(offersDetailRepository.getOffersDetail())
            emit(Resource.Success(data = response))
        } catch (e: Exception) {
            // "error_default" is used as the message when the exception has no localized message.
            emit(Resource.Error(message = e.localizedMessage ?: "error_default"))
        }
    }
}
