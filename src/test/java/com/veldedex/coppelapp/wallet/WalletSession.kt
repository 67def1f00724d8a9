package com.veldedex.coppelapp.wallet

import com.google.firebase.messaging.FirebaseMessaging
import com.veldedex.coppelapp.core.domain.firebase.use_case.GetFirebasePushToken
import com.veldedex.coppelapp.di.SessionModule
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.veldedex.coppelapp.session.data.repository.SessionRepositoryImpl
import com.veldedex.coppelapp.session.domain.use_case.LoginUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Signs a client of the stand-in's data set in through the app's own login use case. */
object WalletSession {
    @JvmStatic
    fun signIn(email: String, password: String) {
        val repository = SessionRepositoryImpl(
            SessionModule.providesSessionApi(), SessionModule.providesEcommerceApi(),
            GetFirebasePushToken(FirebaseMessaging.getInstance()),
            SessionModule.providesSessionApiWithFirebaseAuth(), SessionModule.providesEcommerceNoTokenApi()
        )
        val result = runBlocking { LoginUseCase(repository)(LoginRequest(email = email, password = password)).first() }
        check(result.data?.client ?: 0 > 0) { "sign-in failed: ${result.message}" }
    }
}
