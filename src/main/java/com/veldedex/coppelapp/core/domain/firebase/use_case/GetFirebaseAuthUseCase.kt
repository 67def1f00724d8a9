/*
 * Signs in to Firebase with a custom token and then stores the user's uid under the
 * TokenAuthSecurity preference. invoke returns at once, and the uid is written later by the
 * completion listener. A failed sign-in leaves the stored value unchanged.
 */
package com.veldedex.coppelapp.core.domain.firebase.use_case

import com.google.android.gms.tasks.Task
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject

class GetFirebaseAuthUseCase @Inject constructor(private var firebaseAuth: FirebaseAuth) {

    private fun onTokenResult(it: Task<AuthResult>) {
        if (!it.isSuccessful) return
        // A success with no user stores an empty string.
        val token = it.result.user?.uid ?: ""
        Helpers.setPrefe("TokenAuthSecurity", token)
    }

    operator fun invoke(token: String) {
        firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.signInWithCustomToken(token)
            .addOnCompleteListener(::onTokenResult)
    }
}
