/*
 * Helpers around Google's reCAPTCHA client: they check Play Services, fetch a token through
 * ReCaptchaRepositoryImpl and read a remote on/off flag through FirebaseRepositoryImpl. The token
 * fetch comes as a suspend function and also as a callback version that launches its own
 * coroutine. initRecaptcha and closeRecaptcha share the mutable handle: a successful init stores
 * the handle, and close hands back whatever handle is stored at that time. Failures are logged or
 * turned into a default ReCaptchaToken rather than thrown.
 */
package com.veldedex.coppelapp.commons

import android.content.Context
import android.util.Log
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.core.data.captcha.repository.ReCaptchaRepositoryImpl
import com.veldedex.coppelapp.core.data.firebase.repository.FirebaseRepositoryImpl
import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken
import com.veldedex.coppelapp.di.AppModule
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ReCaptchaUtils {
    private const val STATUS = R.string.recaptcha_status
    private const val ERROR = R.string.recaptcha_error
    private const val RECAPTCHA_KEY = "YOUR_RECAPTCHA_SITE_KEY"

    /**
     * Replaced only by a successful initRecaptcha; until then closeRecaptcha passes this initial
     * handle.
     */
    var handle = RecaptchaHandle("", "", ArrayList())

    /**
     * True only when Play Services reports SUCCESS for the application context; any other status,
     * such as missing or needing an update, gives false.
     */
    fun providesIsGooglePSAvailable(): Boolean {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(Application.getInstance()) == ConnectionResult.SUCCESS
    }

    fun getRandomTokenForHuawei(): String {
        // Cadena alfanumérica aleatoria de 1294 caracteres
        val allowedChars = (('A'..'Z') + ('a'..'z') + ('0'..'9'))
        return (1..1294)
            .map { allowedChars.random() }
            .joinToString("")
    }

    /**
     * Enabled only when the response has isRecaptchaLoginEnabled and its value reads as the
     * integer 1; a missing key or a 0 gives false.
     */
    suspend fun getRecaptchaIsActive(): Boolean {
        val firebaseRepository =
            FirebaseRepositoryImpl(AppModule.providesFireBaseApi())
        val response = firebaseRepository.callIsFunctionActive()
        return response.has("isRecaptchaLoginEnabled") && response.get("isRecaptchaLoginEnabled").asInt == 1
    }

    /**
     * Any throwable from building the repository or fetching the token yields a default
     * ReCaptchaToken instead of propagating.
     */
    suspend fun getTokenData(): ReCaptchaToken = runCatching {
        val repository =
            ReCaptchaRepositoryImpl(Application.getInstance().applicationContext)
        repository.getReCaptchaToken(providesIsGooglePSAvailable())
    }.getOrElse {
        ReCaptchaToken()
    }

    fun getTokenDataForNonSuspendFun(tokenData: (ReCaptchaToken) -> Unit) {
        // Each call builds a fresh scope on Dispatchers.Default, so tokenData runs on a background
        // thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val repository =
            ReCaptchaRepositoryImpl(Application.getInstance().applicationContext)
        scope.launch {
            var result: ReCaptchaToken
            result = runCatching {
                repository.getReCaptchaToken(providesIsGooglePSAvailable())
            }.getOrElse {
                ReCaptchaToken()
            }
            // The token is fetched before the flag. If the flag lookup throws, the flag keeps the
            // token's value and tokenData is still called.
            result.isRecaptchaActive = runCatching {
                getRecaptchaIsActive()
            }.getOrElse {
                result.isRecaptchaActive
            }
            tokenData(result)
        }
    }

    fun initRecaptcha(context: Context) {
        // runCatching only covers exceptions thrown while calling getClient and init; task
        // failures arrive later in the failure listener.
        runCatching {
            Recaptcha.getClient(context).init(RECAPTCHA_KEY)
                .addOnSuccessListener {
                    Log.d(
                        context.getString(STATUS),
                        context.getString(R.string.recaptcha_successful_initialized)
                    )
                    handle = it
                }.addOnFailureListener {
                    // ApiException failures also log their status code.
                    if (it is ApiException) {
                        Log.e(context.getString(ERROR), "${it.statusCode} ${it.message}")
                    } else {
                        Log.e(context.getString(ERROR), it.message.toString())
                    }
                }
        }.exceptionOrNull()?.let {
            Log.e(context.getString(ERROR), it.message.toString())
        }
    }

    fun closeRecaptcha(context: Context) {
        // Closes the handle stored at call time; a failure is only logged and leaves handle
        // unchanged.
        runCatching {
            Recaptcha.getClient(context).close(handle)
                .addOnSuccessListener {
                    Log.d(
                        context.getString(STATUS),
                        context.getString(R.string.recaptcha_successful_closed)
                    )
                }.addOnFailureListener {
                    if (it is ApiException) {
                        Log.e(context.getString(ERROR), "${it.statusCode} ${it.message}")
                    } else {
                        Log.e(context.getString(ERROR), it.message.toString())
                    }
                }
        }.exceptionOrNull()?.let {
            Log.e(context.getString(ERROR), it.message.toString())
        }
    }
}
