/*
 * Gets a reCAPTCHA token for a suspending caller by turning the Play services task callbacks into
 * a cancellable coroutine. When reCAPTCHA is enabled, the client runs the configured action with
 * ReCaptchaUtils.handle, and the success or failure listener resumes the caller. When it is
 * disabled, a local token is returned at once.
 */
package com.veldedex.coppelapp.core.data.captcha.repository

import android.content.Context
import android.util.Log
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.ReCaptchaUtils
import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken
import com.veldedex.coppelapp.core.domain.captcha.repository.ReCaptchaRepository
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ReCaptchaRepositoryImpl @Inject constructor(
    private val context: Context
) : ReCaptchaRepository {

    /**
     * The Boolean in ReCaptchaToken records where the token came from: true for a reCAPTCHA result
     * and false for the local token.
     */
    override suspend fun getReCaptchaToken(isReCaptchaEnabled: Boolean): ReCaptchaToken =
        suspendCancellableCoroutine { continuation ->
            if (isReCaptchaEnabled) {
                // The library's execute needs a handle from an earlier init, so
                // ReCaptchaUtils.handle must already be set when this runs.
                Recaptcha.getClient(context)
                    .execute(
                        ReCaptchaUtils.handle,
                        RecaptchaAction(RecaptchaActionType(context.getString(R.string.recaptcha_action_type)))
                    )
                    .addOnSuccessListener { recaptchaResultData ->
                        val token = recaptchaResultData.tokenResult
                        // A blank token counts as a failure, so the caller gets an
                        // IllegalStateException instead of an unusable token.
                        if (token.isNotBlank()) {
                            Log.d(
                                context.getString(R.string.recaptcha_status),
                                context.getString(R.string.recaptcha_successful_executed)
                            )
                            continuation.resume(
                                ReCaptchaToken(token, true)
                            )
                        } else {
                            continuation.resumeWithException(
                                IllegalStateException("reCAPTCHA returned a blank token")
                            )
                        }
                    }
                    .addOnFailureListener { exception ->
                        if (exception is ApiException) {
                            // The log line is the status code, a space, then the message.
                            val apiException =
                                "${exception.statusCode} ${exception.message}"
                            Log.e(context.getString(R.string.recaptcha_error), apiException)
                        } else {
                            // If the message is null, toString() logs the text "null".
                            Log.e(
                                context.getString(R.string.recaptcha_error),
                                exception.message.toString()
                            )
                        }
                        // Every failure is passed on unchanged to the waiting coroutine after
                        // logging.
                        continuation.resumeWithException(exception)
                    }
            } else {
                // Without reCAPTCHA a locally generated token is returned
                continuation.resume(
                    ReCaptchaToken(ReCaptchaUtils.getRandomTokenForHuawei(), false),
                )
            }
        }
}
