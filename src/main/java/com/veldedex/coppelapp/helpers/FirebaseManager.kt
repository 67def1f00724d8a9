/*
 * Suspends a coroutine until Firebase Messaging returns the device push token, resuming with the
 * token, or with an empty string on failure or cancellation.
 */
package com.veldedex.coppelapp.helpers

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FirebaseManager {

    suspend fun getFirebasePushToken(): String = suspendCoroutine { continuation ->
        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val pushToken = task.result
                    continuation.resume(pushToken)
                } else if (!task.isCanceled) {
                    // Si hay error, enviar valor vacío
                    continuation.resume("")
                }
            }
            .addOnCanceledListener {
                // The complete listener skips cancelled tasks, so the continuation resumes only
                // here and exactly once.
                continuation.resume("")
            }
    }

}
