/*
 * Suspends until Firebase Messaging returns the push token, and yields an empty string on failure
 * or cancellation.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case

import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetFirebasePushToken @Inject constructor(private val firebaseMessaging: FirebaseMessaging) {
    suspend fun getFirebasePushToken(): String = suspendCoroutine { cont ->
        firebaseMessaging.token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    cont.resume(task.result)
                } else if (!task.isCanceled) {
                    cont.resume("")
                }
            }.addOnCanceledListener {
                cont.resume("")
            }
    }
}
