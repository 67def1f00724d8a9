/*
 * Wraps one repository token request in a cold Flow of Resource that emits a Success or an Error
 * each time it is collected. The Play Services flag is injected once and passed on every request.
 */
package com.veldedex.coppelapp.core.domain.captcha.use_case

import com.veldedex.coppelapp.commons.Resource
import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken
import com.veldedex.coppelapp.core.domain.captcha.repository.ReCaptchaRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetReCaptchaTokenUseCase @Inject constructor(
    private val reCaptchaRepository: ReCaptchaRepository,
    private val isGooglePSAvailable: Boolean
) {
    operator fun invoke(): Flow<Resource<ReCaptchaToken>> = flow {
        try {
            val recaptchaToken = reCaptchaRepository.getReCaptchaToken(isGooglePSAvailable)
            // A null token is not equal to "" and so counts as success; only an empty string
            // produces the fixed "-18" error.
            if (recaptchaToken.token != "")
                emit(Resource.Success(recaptchaToken))
            else emit(Resource.Error("-18", null))
        } catch (e: Exception) {
            // Any exception from the repository becomes an Error carrying its message, or an empty
            // string when that message is null.
            emit(Resource.Error(e.localizedMessage ?: "", null))
        }
    }
}
