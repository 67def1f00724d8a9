/*
 * Bundles the three session use cases into one injectable holder.
 */
package com.veldedex.coppelapp.session.domain.use_case

data class LoginUseCases(
    val loginGuestUseCase: LoginGuestUseCase,
    val loginUseCase: LoginUseCase,
    val callCustomerZenvotoUseCase: CallCustomerZenvotoUseCase
)
