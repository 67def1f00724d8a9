/*
 * Requests an agreement candidate from the agreement repository and turns the reply into a flow:
 * Loading first, then one Success holding the mapped candidate or one Error. Exceptions thrown
 * while fetching or mapping are caught and emitted as Error too.
 */
package com.veldedex.coppelapp.features.payment.domain.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate
import com.veldedex.coppelapp.features.payment.domain.repository.AgreementRepository
import com.veldedex.coppelapp.features.payment.presentation.toAgreementCandidate
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetAgreementCandidateUseCase @Inject constructor(
    private val api: AgreementRepository
) {
    operator fun invoke(
        candidateRequest: AgreementCandidateRequest
    ) : Flow<Resource<AgreementCandidate>> = flow{
        try {
            emit(Resource.Loading())
            val result = api.getCandidate(candidateRequest)
            // Only the exact status "SUCCESS" counts; any other value, including a differently
            // cased one, takes the error branch.
            if(result.meta.status == "SUCCESS"){
                val candidate = result.data.response.toAgreementCandidate()
                emit(Resource.Success(candidate))
            }else {
                // The failed reply's response body is still read here, and its errorCode, turned
                // to text, becomes the Error message.
                emit(Resource.Error(result.data.response.errorCode.toString()))
            }

        } catch (e: HttpException){
            emit(Resource.Error(e.localizedMessage ?: ""))
        } catch (e: IOException){
            emit(Resource.Error(""))
        } catch (e: Exception){
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
