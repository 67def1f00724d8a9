package com.veldedex.coppelapp.core.domain.firebase.use_case

import cd.g_2
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject

class GetFirebaseAuthUseCase @Inject constructor(private var firebaseAuth: FirebaseAuth) {

    private fun onTokenResult(it: g_2<AuthResult>) {
        // A missing result stores an empty string and overwrites any earlier TokenAuthSecurity
        // value.
        val token = it.p().a0()?.p1() ?: ""
        Helpers.setPrefe("TokenAuthSecurity", token)
    }

    operator fun invoke(token: String) {
        // The injected instance is replaced on every call.
        firebaseAuth = af.a.a(jh.a.a)
        firebaseAuth.h(token)
            .d(::onTokenResult)
    }
}
